/*
 * Declares the Retrofit requests for the video service. Each method's path is an API method name
 * resolved against the base URL, with fixed parameters such as extended=1 written into the path
 * and the rest sent as query parameters. Paged lists use offset and count, except the catalog,
 * which pages by the from value its previous answer returned. Every method returns a Call except
 * getVideos, whose LiveData needs LiveDataCallAdapterFactory on the Retrofit instance. auth
 * replaces the base URL through @Url, and the like requests rely on ApiErrorInterceptor to turn an
 * error answer into HTTP 400.
 */
package app.data.api;

import app.auth2.model.Album;
import app.auth2.model.ApiResponse;
import app.auth2.model.Catalog;
import app.auth2.model.ResourceAdapterModel;
import app.auth2.model.ResourceListModel;
import app.auth2.model.ResourceMetaModel;
import app.auth2.model.ResourceSourceModel;
import app.auth2.model.ResourceTypeModel;
import app.auth2.model.VideoLikes;

import androidx.lifecycle.LiveData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The video service's API. Paths are method names under the base URL; UserAgentInterceptor adds
 * the token and the version to every request. Owner and video ids are sent as the callers give
 * them. ResourceSourceModel, ResourceListModel and ResourceMetaModel are read from the whole answer
 * (their adapters unwrap "response"), so they are body types themselves; other answers come in
 * ApiResponse. A null optional parameter is left out of the request.
 */
public interface VkApi {

    /**
     * Direct sign-in. url is the token endpoint (UserRepository reads it from vk.oauth.url).
     * Errors come as a non-2xx answer whose error body reads as a ResourceAdapterModel.
     */
    @GET
    Call<ResourceAdapterModel> auth(@Url String url, @Query("grant_type") String grantType,
                                    @Query("client_id") String clientId,
                                    @Query("client_secret") String clientSecret,
                                    @Query("username") String username, @Query("password") String password,
                                    @Query("scope") String scope, @Query("2fa_supported") int twoFactorSupported,
                                    @Query("captcha_sid") String captchaSid, @Query("captcha_key") String captchaKey,
                                    @Query("code") String code);

    /**
     * Users by comma-separated ids or screen names; null means the signed-in user.
     */
    @GET("users.get?fields=photo_100,screen_name")
    Call<ApiResponse<List<ResourceTypeModel>>> getUsers(@Query("user_ids") String userIds);

    /**
     * Videos by "ownerId_videoId" (comma-separated), with their owners.
     */
    @GET("video.get?extended=1")
    Call<ResourceSourceModel> getVideo(@Query("videos") String videos);

    /**
     * A page of an owner's videos, or of one album when albumId is given, with their owners.
     * LiveDataCallAdapterFactory runs the call when the LiveData becomes active.
     */
    @GET("video.get?extended=1")
    LiveData<ApiResponse<ResourceSourceModel>> getVideos(@Query("owner_id") String ownerId,
                                                         @Query("album_id") String albumId,
                                                         @Query("offset") int offset, @Query("count") int count);

    /**
     * The same page as getVideos, as a call that a paging thread runs itself.
     */
    @GET("video.get?extended=1")
    Call<ResourceSourceModel> getVideosPage(@Query("owner_id") String ownerId, @Query("album_id") String albumId,
                                            @Query("offset") int offset, @Query("count") int count);

    /**
     * sort: 0 by date, 1 by duration, 2 by relevance. hd, adult: 0 or 1. longer, shorter: seconds.
     */
    @GET("video.search?extended=1")
    Call<ResourceSourceModel> searchVideos(@Query("q") String q, @Query("sort") String sort,
                                           @Query("hd") int hd, @Query("adult") Integer adult,
                                           @Query("filters") String filters,
                                           @Query("longer") Integer longer, @Query("shorter") Integer shorter,
                                           @Query("offset") int offset, @Query("count") int count);

    /**
     * The videos the signed-in user liked.
     */
    @GET("fave.getVideos?extended=1")
    Call<ResourceSourceModel> getFaveVideos(@Query("offset") int offset, @Query("count") int count);

    /**
     * Answers {"likes": count}. A like may need a captcha: retry with its sid and the typed key.
     */
    @GET("likes.add?type=video")
    Call<ApiResponse<VideoLikes>> likeVideo(@Query("owner_id") String ownerId, @Query("item_id") String videoId,
                                            @Query("captcha_sid") String captchaSid,
                                            @Query("captcha_key") String captchaKey);

    /**
     * Takes the like back, with the same parameters as likeVideo, and its answer is read as
     * VideoLikes too. The path ends in /likes.delete, so ApiErrorInterceptor turns an answer that
     * carries an error into HTTP 400 and keeps its body. The caller then reads the error, a
     * captcha for instance, from the error body and retries with captcha_sid and captcha_key.
     * Retrofit leaves both out when they are null, as on a first try.
     */
    @GET("likes.delete?type=video")
    Call<ApiResponse<VideoLikes>> unlikeVideo(@Query("owner_id") String ownerId, @Query("item_id") String videoId,
                                              @Query("captcha_sid") String captchaSid,
                                              @Query("captcha_key") String captchaKey);

    /**
     * Adds the video to the signed-in user's videos; answers 1.
     */
    @GET("video.add")
    Call<ApiResponse<Integer>> addVideo(@Query("owner_id") String ownerId, @Query("video_id") String videoId);

    /**
     * Removes the video from the signed-in user's videos; answers 1.
     */
    @GET("video.delete")
    Call<ApiResponse<Integer>> deleteVideo(@Query("owner_id") String ownerId, @Query("video_id") String videoId);

    /**
     * albumIds: comma-separated ids of the signed-in user's albums. Answers 1.
     */
    @GET("video.addToAlbum")
    Call<ApiResponse<Integer>> addToAlbum(@Query("album_ids") String albumIds, @Query("owner_id") String ownerId,
                                          @Query("video_id") String videoId);

    /**
     * Ids of the signed-in user's albums that hold the video.
     */
    @GET("video.getAlbumsByVideo")
    Call<ApiResponse<List<Integer>>> getAlbumsByVideo(@Query("owner_id") String ownerId,
                                                      @Query("video_id") String videoId);

    /**
     * A page of albums; ownerId null means the signed-in user's. needSystem 1 adds the system
     * albums (negative ids).
     */
    @GET("video.getAlbums?extended=1")
    Call<ResourceListModel> getAlbums(@Query("owner_id") String ownerId, @Query("offset") int offset,
                                      @Query("count") int count, @Query("need_system") Integer needSystem);

    /**
     * Fetches one album by owner and album id. Unlike getAlbums, which returns the bare
     * ResourceListModel, this answer comes in ApiResponse. The album inside goes through the Album
     * deserializer registered on the Gson instance, which ResourceItemAdapter's own comment names
     * for this method, so a missing date or 130 cover is filled from updated_time and photo_160.
     * Retrofit leaves out an owner or album id that is null.
     */
    @GET("video.getAlbumById")
    Call<ApiResponse<Album>> getAlbumById(@Query("owner_id") String ownerId, @Query("album_id") String albumId);

    /**
     * A page of catalog blocks with itemsCount entries each. from: the previous page's next, null
     * for the first page. filters: e.g. "feed,ugc,top,series,other".
     */
    @GET("video.getCatalog?extended=1")
    Call<ResourceMetaModel> getCatalog(@Query("count") int count, @Query("items_count") int itemsCount,
                                       @Query("from") String from, @Query("filters") String filters);

    /**
     * The next entries of one catalog block: sectionId is Catalog.id and from its next. The answer
     * {items, next} reads as a Catalog.
     */
    @GET("video.getCatalogSection")
    Call<ApiResponse<Catalog>> getCatalogSection(@Query("section_id") String sectionId, @Query("from") String from,
                                                 @Query("count") int count);
}
