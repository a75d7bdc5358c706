/*
 * Serves the user's albums and an album's videos as paged LiveData on OffsetDataSource, which
 * calls the loaders here with a growing offset, and returns single album lookups as unexecuted
 * Retrofit calls. Album pages are numbered and written to the AlbumDao as they arrive. Album video
 * pages go through VideoRepositoryImpl.videos, which stores their owners. Each loader blocks on
 * its call, which is why it runs on paging's background thread.
 */
package app.data.repository;

import app.auth2.model.Album;
import app.auth2.model.ApiResponse;
import app.auth2.model.ResourceListModel;
import app.auth2.model.Video;
import app.auth2.repository.AlbumRepository;
import app.data.api.VkApi;
import app.data.settings.UserSettings;
import app.db.AlbumDao;
import app.db.OwnerDao;
import app.db.VideoDao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Video albums from the API. Each page of the user's albums is stored through the AlbumDao, in
 * the API's order (roomId); the owners that come with album videos through the OwnerDao.
 */
public class AlbumRepositoryImpl implements AlbumRepository {
    private static final int PAGE_SIZE = 20;

    private final VkApi vkApi;
    private final UserSettings userSettings;
    private final OwnerDao ownerDao;
    private final AlbumDao albumDao;
    private final VideoDao videoDao;

    public AlbumRepositoryImpl(VkApi vkApi, UserSettings userSettings, OwnerDao ownerDao, AlbumDao albumDao,
                               VideoDao videoDao) {
        this.vkApi = vkApi;
        this.userSettings = userSettings;
        this.ownerDao = ownerDao;
        this.albumDao = albumDao;
        this.videoDao = videoDao;
    }

    @Override
    public LiveData<PagedList<Album>> getAlbums() {
        return OffsetDataSource.pagedList(0, PAGE_SIZE, new OffsetDataSource.Loader<Album>() {
            @Override
            public List<Album> loadPage(int offset, int count) throws IOException {
                // No owner: the signed-in user's albums.
                Response<ResourceListModel> response = vkApi.getAlbums(null, offset, count, null).execute();
                ResourceListModel page = response.body();
                // A refused answer or a missing body gives an empty page, which ends the list.
                if (!response.isSuccessful() || page == null) {
                    return Collections.emptyList();
                }
                List<Album> albums = page.getItems();
                for (int i = 0; i < albums.size(); i++) {
                    // roomId counts from the start of the whole list, not the page: at offset 20
                    // the first album gets 20 and the fifth gets 24, which keeps stored rows in
                    // the API's order across pages.
                    albums.get(i).setRoomId(offset + i);
                }
                // An empty page writes nothing to the store.
                if (!albums.isEmpty()) {
                    albumDao.insertAll(albums);
                }
                return albums;
            }
        });
    }

    @Override
    public Call<ApiResponse<List<Integer>>> getAlbumsByVideo(String ownerId, String videoId) {
        // Both lookups return the call unexecuted, so the caller decides whether to execute or
        // enqueue it.
        return vkApi.getAlbumsByVideo(ownerId, videoId);
    }

    @Override
    public Call<ApiResponse<Album>> getAlbum(String ownerId, String albumId) {
        return vkApi.getAlbumById(ownerId, albumId);
    }

    @Override
    public LiveData<PagedList<Video>> getAlbumVideos(final String ownerId, final String albumId) {
        return OffsetDataSource.pagedList(0, PAGE_SIZE, new OffsetDataSource.Loader<Video>() {
            @Override
            public List<Video> loadPage(int offset, int count) throws IOException {
                // A failed answer gives an empty page and ends the list; an IOException is caught
                // and logged by OffsetDataSource.load.
                return VideoRepositoryImpl.videos(vkApi.getVideosPage(ownerId, albumId, offset, count), ownerDao);
            }
        });
    }
}
