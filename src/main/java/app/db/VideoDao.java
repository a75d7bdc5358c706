package app.db;

import app.auth2.model.Video;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface VideoDao {

    List<Video> loadAll();

    /**
     * A bare null userId does not compile, because both the Integer and the String overload
     * accept it. Cast it to pick one.
     */
    List<Video> loadAll(int limit, int offset, Integer userId);

    LiveData<Video> load(long id);

    List<Video> loadFaveVideos(int offset, int limit);

    List<Video> loadAll(int limit, int offset, String searchValue);

    void clear(int userId);

    void insert(List<Video> videos);

    void insert(Video video);

    void update(Video video);

}
