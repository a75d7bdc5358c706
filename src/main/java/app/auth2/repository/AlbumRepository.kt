/*
 * Declares the album operations the screens need: paged lists come back as LiveData, and single
 * answers as Retrofit calls.
 */
package app.auth2.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.auth2.model.Album
import app.auth2.model.ApiResponse
import app.auth2.model.Video
import retrofit2.Call

/**
 * Video albums. Kotlin, because callers use named arguments.
 */
interface AlbumRepository {

    /**
     * The user's albums, paged.
     */
    fun getAlbums(): LiveData<PagedList<Album>>

    /**
     * Ids of the user's albums that hold the video.
     */
    fun getAlbumsByVideo(ownerId: String?, videoId: String?): Call<ApiResponse<List<Int>>>

    /**
     * A call the caller must execute or enqueue itself; the album comes wrapped in ApiResponse.
     */
    fun getAlbum(ownerId: String, albumId: String): Call<ApiResponse<Album>>

    /**
     * The album's videos, paged.
     */
    fun getAlbumVideos(ownerId: String, albumId: String): LiveData<PagedList<Video>>
}
