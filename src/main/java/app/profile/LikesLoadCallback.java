package app.profile;

import app.main.data.model.ApiResponse;
import app.main.data.model.VideoLikes;

import k.s.c.g_2;

import m.i0;

public final class LikesLoadCallback implements o.d<ApiResponse<VideoLikes>> {
    public final VideoPresenter owner;

    /**
     * On failure the likes already held are shown again unchanged. Nothing is shown when getLikes
     * returns null.
     */
    @Override
    public void onFailure(o.b<ApiResponse<VideoLikes>> call, Throwable throwable) {
        VideoLikes likes = VideoPresenter.getVideo(this.owner).getLikes();
        if (likes != null) {
            VideoView videoView = this.owner.view;
            if (videoView != null) {
                videoView.showLikes(likes);
            }
        }
    }

    @Override
    public void onResponse(o.b<ApiResponse<VideoLikes>> call, o.n_2<ApiResponse<VideoLikes>> response) {
        ApiResponse<VideoLikes> apiResponse;
        i0 errorBody;
        // getVideo must give a non-null video here. userLikes is set to false before the likes are
        // shown again.
        if (!(response == null || (apiResponse = response.b) == null)) {
            VideoLikes likes = VideoPresenter.getVideo(this.owner).getLikes();
            if (likes != null) {
                likes.setUserLikes(false);
            }
            VideoLikes likes2 = VideoPresenter.getVideo(this.owner).getLikes();
            if (likes2 != null) {
                VideoView videoView = this.owner.view;
                if (videoView != null) {
                    videoView.showLikes(likes2);
                }
            }
        }
        // This runs whether or not the b branch ran, so a response with both fields does both.
        // handleError runs before the likes are redrawn.
        if (!(response == null || (errorBody = response.c) == null)) {
            VideoPresenter videoPresenter = this.owner;
            g_2.a(errorBody, "responseBody");
            videoPresenter.handleError(errorBody);
            VideoLikes likes3 = VideoPresenter.getVideo(this.owner).getLikes();
            if (likes3 != null) {
                VideoView videoView2 = this.owner.view;
                if (videoView2 != null) {
                    videoView2.showLikes(likes3);
                }
            }
        }
    }

    public LikesLoadCallback(VideoPresenter videoPresenter) {
        this.owner = videoPresenter;
    }
}
