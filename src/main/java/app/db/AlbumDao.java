/*
 * Declares Album storage operations: paged and single-row reads returned as LiveData, plus insert
 * and update writes.
 */
package app.db;

import app.auth2.model.Album;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface AlbumDao {

    LiveData<List<Album>> loadAll(int limit, int offset);

    void insert(Album album);

    void insertAll(List<Album> albums);

    void update(Album album);

    LiveData<Album> load(long id);
}
