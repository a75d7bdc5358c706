package app.db;

import app.auth2.model.Video;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface VideoDao {

    List<Video> loadAll();

    /**
     * A bare null catalog does not compile, because both the Integer and the String overload
     * accept it. Cast it to pick one.
     */
    List<Video> loadAll(int limit, int saved, Integer catalog);

    LiveData<Video> load(long id);

    List<Video> loadFaveVideos(int limit, int saved);

    List<Video> loadAll(int limit, int saved, String catalog);

    void clear(int catalog);

    void insert(List<Video> albums);

    void insert(Video video);

    void update(Video video);

}
