/*
 * Passes single-video calls straight through as unexecuted Retrofit calls, and builds the paged
 * lists of favourite and searched videos on OffsetDataSource. Every page loader goes through
 * videos, which runs the call, stores the owners with storeOwners and returns the page's videos.
 * AlbumRepositoryImpl and CatalogRepositoryImpl reuse these two static helpers. Downloaded videos
 * are read once from the VideoDao on an I/O thread.
 */
package app.data.repository;

import app.auth2.model.ApiResponse;
import app.auth2.model.ResourceOwnersModel;
import app.auth2.model.ResourceSourceModel;
import app.auth2.model.Video;
import app.auth2.model.VideoLikes;
import app.auth2.repository.VideoRepository;
import app.data.api.VkApi;
import app.data.settings.UserSettings;
import app.db.OwnerDao;
import app.db.VideoDao;

import android.text.TextUtils;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Videos from the API; the owners that come with them are stored through the OwnerDao. The
 * downloaded videos are read from the VideoDao.
 */
public class VideoRepositoryImpl implements VideoRepository {
    /**
     * Package-visible; used for search's starting offset as well as for the page size.
     */
    static final int PAGE_SIZE = 20;

    private final VkApi vkApi;
    private final UserSettings userSettings;
    private final VideoDao videoDao;
    private final OwnerDao ownerDao;

    /**
     * The owner of the video shown last; nothing reads it yet.
     */
    private long ownerId;

    public VideoRepositoryImpl(VkApi vkApi, UserSettings userSettings, VideoDao videoDao, OwnerDao ownerDao) {
        this.vkApi = vkApi;
        this.userSettings = userSettings;
        this.videoDao = videoDao;
        this.ownerDao = ownerDao;
    }

    @Override
    public Call<ResourceSourceModel> getVideo(String videos) {
        return vkApi.getVideo(videos);
    }

    @Override
    public Call<ApiResponse<VideoLikes>> likeVideo(String ownerId, String videoId, String captchaSid,
                                                  String captchaKey) {
        return vkApi.likeVideo(ownerId, videoId, captchaSid, captchaKey);
    }

    @Override
    public Call<ApiResponse<VideoLikes>> unlikeVideo(String ownerId, String videoId, String captchaSid,
                                                    String captchaKey) {
        return vkApi.unlikeVideo(ownerId, videoId, captchaSid, captchaKey);
    }

    @Override
    public Call<ApiResponse<Integer>> addToUser(String ownerId, String videoId) {
        return vkApi.addVideo(ownerId, videoId);
    }

    @Override
    public Call<ApiResponse<Integer>> deleteVideo(String ownerId, String videoId) {
        return vkApi.deleteVideo(ownerId, videoId);
    }

    @Override
    public Call<ApiResponse<Integer>> addToAlbum(List<Integer> albumIds, String ownerId, String videoId) {
        // The album ids are sent as one comma-joined string: [3, 7] becomes "3,7", and an empty
        // list becomes an empty string.
        return vkApi.addToAlbum(TextUtils.join(",", albumIds), ownerId, videoId);
    }

    @Override
    public void saveOwnerId(long id) {
        ownerId = id;
    }

    @Override
    public LiveData<PagedList<Video>> getFaveVideos() {
        return OffsetDataSource.pagedList(0, PAGE_SIZE, new OffsetDataSource.Loader<Video>() {
            @Override
            public List<Video> loadPage(int offset, int count) throws IOException {
                return videos(vkApi.getFaveVideos(offset, count), ownerDao);
            }
        });
    }

    @Override
    public LiveData<PagedList<Video>> search(final String q, int page, int minDuration, int maxDuration,
                                             final String sort, boolean hd, Boolean adult, final String filters) {
        // Durations of zero or less become null, so no bound is passed for them; an adult value of
        // null stays null, while true and false become 1 and 0.
        final Integer longer = minDuration > 0 ? minDuration : null;
        final Integer shorter = maxDuration > 0 ? maxDuration : null;
        final int hdFlag = hd ? 1 : 0;
        final Integer adultFlag = adult != null ? (adult ? 1 : 0) : null;
        // page only picks where the list starts: page 2 starts at offset 40 and a negative page at
        // 0. After that, pages follow the returned counts.
        return OffsetDataSource.pagedList(Math.max(page, 0) * PAGE_SIZE, PAGE_SIZE, new OffsetDataSource.Loader<Video>() {
            @Override
            public List<Video> loadPage(int offset, int count) throws IOException {
                return videos(vkApi.searchVideos(q, sort, hdFlag, adultFlag, filters, longer, shorter, offset, count),
                        ownerDao);
            }
        });
    }

    @Override
    public LiveData<List<Video>> getDownloadedVideos() {
        // The LiveData holds no value until the query finishes. Each call runs a new query, and
        // later changes to the table do not reach it.
        final MutableLiveData<List<Video>> downloaded = new MutableLiveData<>();
        ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<Video> videos = new ArrayList<>();
                // Only videos with a local file name count as downloaded.
                for (Video video : videoDao.loadAll()) {
                    if (video.getLocalFileName() != null) {
                        videos.add(video);
                    }
                }
                // postValue is used because this runs on the I/O thread; observers get the value
                // on the main thread.
                downloaded.postValue(videos);
            }
        });
        return downloaded;
    }

    /**
     * Runs a page call: its videos, or none when it fails. The owners that come with them are
     * stored.
     */
    static List<Video> videos(Call<ResourceSourceModel> call, OwnerDao ownerDao) throws IOException {
        // Blocks until the answer comes, so it must run off the main thread, as paging's
        // background loads do; an IOException is left to the caller.
        Response<ResourceSourceModel> response = call.execute();
        ResourceSourceModel page = response.body();
        // A refused answer or a missing body gives an empty list, which ends an offset-paged list.
        if (!response.isSuccessful() || page == null) {
            return Collections.emptyList();
        }
        storeOwners(page, ownerDao);
        return page.getItems();
    }

    /**
     * Stores the users and groups that come with a page.
     */
    static void storeOwners(ResourceOwnersModel page, OwnerDao ownerDao) {
        // Profiles and groups go to the same insertAll; a null or empty list is skipped, so no
        // empty insert runs.
        if (page.getProfiles() != null && !page.getProfiles().isEmpty()) {
            ownerDao.insertAll(page.getProfiles());
        }
        if (page.getGroups() != null && !page.getGroups().isEmpty()) {
            ownerDao.insertAll(page.getGroups());
        }
    }
}
