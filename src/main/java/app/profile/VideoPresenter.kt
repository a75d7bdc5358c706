/*
 * Presenter for a video screen that loads a video and the albums it belongs to through
 * repositories, binds its files to the view, and turns menu actions (album add, like or unlike,
 * share, add, delete) into network requests. The view is nullable and checked before each use, so
 * callbacks that arrive after it is cleared do nothing. The video field is lateinit and set only
 * in setVideo, so addToAlbums, selectFile and the menu actions need setVideo to have run first.
 */
package app.profile

import app.auth2.LoginResult
import app.auth2.model.Album
import app.auth2.model.ApiResponse
import app.auth2.model.ResourceAdapterModel
import app.auth2.model.Video
import app.auth2.model.VideoQuality
import app.auth2.repository.AlbumRepository
import app.auth2.repository.UserRepository
import app.auth2.repository.VideoRepository
import app.data.network.NetworkModule
import com.evvevio.vkloader.R
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoPresenter(
    @JvmField var view: VideoView?,
    @JvmField val videoRepository: VideoRepository,
    @JvmField val userRepository: UserRepository,
    private val albumRepository: AlbumRepository
) : Presenter {

    /**
     * Reading this before setVideo has assigned it throws UninitializedPropertyAccessException.
     */
    internal lateinit var video: Video

    companion object {
        /**
         * The Java callbacks read the current video through this.
         */
        @JvmStatic
        fun getVideo(presenter: VideoPresenter): Video = presenter.video
    }

    override fun addToAlbums(albumsIds: List<Album>) {
        // Ids keep the list's order and duplicates; an empty list still sends the request with no
        // ids.
        val ids = ArrayList<Int>()
        for (album in albumsIds) {
            ids.add(album.id)
        }
        videoRepository.addToAlbum(albumIds = ids, ownerId = video.ownerId.toString(), videoId = video.id.toString()).enqueue(object : Callback<ApiResponse<Int>> {
            // Any HTTP response, error codes included, only hides the loader; the snackbar appears
            // only on a transport failure.
            override fun onResponse(call: Call<ApiResponse<Int>>?, response: Response<ApiResponse<Int>>?) {
                view?.hideLoader()
            }

            override fun onFailure(call: Call<ApiResponse<Int>>?, t: Throwable?) {
                view?.hideLoader()
                view?.let { it.showSnackbar(it.formatString(R.string.video_request_failed)) }
            }

        })
    }

    override fun togglePlayback() {
        // The view is captured once; the branches re-read the field, so if it is cleared in
        // between they are skipped while setPlaying still reaches the captured view.
        val view = view ?: return
        val isPlaying = view.isPlaying()
        if (isPlaying) {
            this.view?.pause()
            this.view?.showLoader()
        } else {
            this.view?.finishLoading()
            this.view?.resetPlayer()
        }
        // The flag flips after the branch runs: when playing, the view is paused, the loader
        // shown, then setPlaying(false).
        view.setPlaying(!isPlaying)
    }

    override fun refresh() {
        // Returns early when no view is attached.
        val isPlaying = view?.isPlaying() ?: return
        if (isPlaying) {
            togglePlayback()
        } else {
            this.view?.hideKeyboard()
        }
    }

    override fun loadVideo() {
        val view = view ?: return
        // The request id joins owner and url, so owner 5 and url "7" give "5_7".
        val videos = view.ownerId.toString() + "_" + view.getUrl()
        this.view?.setButtonsEnabled(true)
        this.view?.setLoading(false)
        this.view?.setCommentsVisible(false)
        videoRepository.getVideo(videos).enqueue(ProfileLoadCallback(this))
        // The album lookup is sent right away and does not wait for the video response.
        loadAlbumsForVideo(view.getUrl(), view.ownerId)
    }

    override fun selectFile(i: Int) {
        // The index counts in the files' given order, as the spinner lists them. An index
        // outside 0 until files.size throws.
        val files = video.files
        view?.showOwner(files[i])
        view?.selectItem(i)
        view?.let { it.setProgress(it.currentPosition) }
    }

    override fun onMenuItemSelected(itemId: Int) {
        when (itemId) {
            R.id.add_to_album -> {
                val view = view ?: return
                this.view?.showAlbumPicker()
                // The view acts as the lifecycle owner, so the observation follows the view's
                // lifecycle.
                albumRepository.getAlbums().observe(view, SubscribeObserver<Any>(view, this))
            }
            R.id.like_button -> {
                val likes = video.likes
                // Liking happens only when likes exist and are not yet the user's; null likes take
                // the unlike path.
                if (likes != null && !likes.userLikes) {
                    videoRepository.likeVideo(video.ownerId.toString(), video.id.toString(), null, null).enqueue(LikesCallback(this))
                } else {
                    videoRepository.unlikeVideo(video.ownerId.toString(), video.id.toString(), null, null).enqueue(LikesLoadCallback(this))
                }
            }
            R.id.share_button -> {
                val view = view ?: return
                // The link joins owner and id, so owner -1 and id 42 end in "video-1_42".
                view.showMessage(video.title,
                    view.formatString(R.string.shared_with_vt, video.title, "https://vk.com/video?z=video" + "${video.ownerId}_${video.id}"))
            }
            R.id.add_to_videos -> {
                videoRepository.addToUser(ownerId = video.ownerId.toString(), videoId = video.id.toString()).enqueue(LoadCallback(this))
            }
            R.id.delete_from_videos -> {
                videoRepository.deleteVideo(video.ownerId.toString(), video.id.toString()).enqueue(StatusCallback(this))
            }
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            view?.resetPlayer()
        } else {
            view?.pause()
        }
        view?.setLoading(!visible)
    }

    fun handleError(body: ResponseBody) {
        // The body stream is consumed here and can be read only once.
        var result = NetworkModule.getGson().fromJson(body.string(), ResourceAdapterModel::class.java)
        when (result.error) {
            LoginResult.NEED_CAPTCHA -> {
                // A captcha error requires both captchaSid and captchaImg; any other error code is
                // ignored.
                view?.setCaptchaSid(result.captchaSid!!)
                view?.showCaptcha(result.captchaImg!!)
            }
            else -> {}
        }
    }

    override fun setVideo(video: Video) {
        // The video is stored before binding so later menu actions and selectFile can read it.
        this.video = video
        view?.setLoading(true)
        bindVideo(video)
        view?.setCommentsVisible(true)
    }

    fun bindVideo(video: Video) {
        this.view?.setLoading(true)
        view?.setCommentsVisible(true)
        this.view?.showPlaylist(video)
        val defaultQuality = userRepository.videoQuality
        // Each file with EXTERNAL quality is passed to showVideo with the 320 preview image.
        for (file in video.files) {
            if (file.quality == VideoQuality.EXTERNAL) {
                this.view?.showVideo(file, video.photo320.toString())
            }
        }
        // Use the preferred quality when available, otherwise fall back to the last file
        if (video.files.size > defaultQuality) {
            // The stored quality serves as an index: with 4 files, quality 2 selects index 2; with
            // 2 files it falls back to index 1; with no files nothing is selected.
            val f = video.files[defaultQuality]
            this.view?.showOwner(f)
            this.view?.selectItem(defaultQuality)
        } else if (video.files.isNotEmpty()) {
            val last = video.files[video.files.size - 1]
            this.view?.showOwner(last)
            this.view?.selectItem(video.files.size - 1)
        }
    }

    fun loadAlbumsForVideo(videoId: String?, ownerId: String?) {
        albumRepository.getAlbumsByVideo(ownerId = ownerId, videoId = videoId).enqueue(object : Callback<ApiResponse<List<Int>>> {
            override fun onResponse(call: Call<ApiResponse<List<Int>>>?, response: Response<ApiResponse<List<Int>>>?) {
                val albumsIds = response?.body()?.response
                if (albumsIds != null) {
                    for (i in albumsIds) {
                        // Each -2 in the returned ids triggers one view refresh.
                        if (i == -2) {
                            view?.refresh()
                        }
                    }
                }
                // The full id list, any -2 entries included, goes to showSelectedIds.
                val resp = response?.body()?.response
                if (resp != null) {
                    view?.showSelectedIds(resp)
                }
            }

            // Failures are ignored, so the view's album selection stays as it was.
            override fun onFailure(call: Call<ApiResponse<List<Int>>>?, t: Throwable?) {
            }
        })
    }
}
