/*
 * Declares the video operations the screens use. Single actions come back as Retrofit calls that
 * the caller executes or enqueues, and their ApiResponse carries the result. Lists come back as
 * paged LiveData, except the downloaded videos, which come as a plain LiveData list that is not
 * paged.
 */
package app.auth2.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.auth2.model.ApiResponse
import app.auth2.model.ResourceSourceModel
import app.auth2.model.Video
import app.auth2.model.VideoLikes
import retrofit2.Call

/**
 * Videos: one video, likes, the user's videos and albums, favourites, search and the downloaded
 * videos. Owner and video ids are passed as text. Kotlin, because callers use named arguments.
 */
interface VideoRepository {

    /**
     * videos: "ownerId_videoId".
     */
    fun getVideo(videos: String): Call<ResourceSourceModel>

    /**
     * captchaSid and captchaKey are null unless a captcha is being answered.
     */
    fun likeVideo(ownerId: String, videoId: String, captchaSid: String?, captchaKey: String?): Call<ApiResponse<VideoLikes>>

    /**
     * The reverse of likeVideo: captchaSid and captchaKey stay null unless a captcha from an
     * earlier try is being answered. The answer is read as VideoLikes, whose likes field also
     * takes the name likes, so a bare likes count lands there.
     */
    fun unlikeVideo(ownerId: String, videoId: String, captchaSid: String?, captchaKey: String?): Call<ApiResponse<VideoLikes>>

    /**
     * Adds the video to the user's videos; answers 1.
     */
    fun addToUser(ownerId: String, videoId: String): Call<ApiResponse<Int>>

    /**
     * Removes the video from the user's videos; answers 1.
     */
    fun deleteVideo(ownerId: String, videoId: String): Call<ApiResponse<Int>>

    /**
     * Adds the video to each of the user's albums in albumIds; answers 1.
     */
    fun addToAlbum(albumIds: List<Int>, ownerId: String, videoId: String): Call<ApiResponse<Int>>

    /**
     * Remembers the owner of the video shown last.
     */
    fun saveOwnerId(id: Long)

    /**
     * The videos the user liked, paged.
     */
    fun getFaveVideos(): LiveData<PagedList<Video>>

    /**
     * Paged search results. page: the page to start from, 0 for the first. minDuration and
     * maxDuration in seconds, 0 for no bound. sort as the API takes it. adult and filters are left
     * out when null.
     */
    fun search(q: String, page: Int, minDuration: Int, maxDuration: Int, sort: String, hd: Boolean,
               adult: Boolean?, filters: String?): LiveData<PagedList<Video>>

    /**
     * The videos stored with a downloaded file.
     */
    fun getDownloadedVideos(): LiveData<List<Video>>
}
