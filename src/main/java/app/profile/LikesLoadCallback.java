/*
 * Handles the reply to a likes request for the presenter's current video and redraws its like
 * count in the view. A body updates the stored VideoLikes, an error body goes to
 * VideoPresenter.handleError, and a failed request redraws the likes already held. Each path shows
 * whatever the video's likes object holds at that point.
 */
package app.profile;

import app.auth2.model.ApiResponse;
import app.auth2.model.VideoLikes;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LikesLoadCallback implements Callback<ApiResponse<VideoLikes>> {
    public final VideoPresenter owner;

    @Override
    public void onFailure(Call<ApiResponse<VideoLikes>> call, Throwable throwable) {
        // Nothing is shown when the video has no likes object or the view is null.
        VideoLikes likes = VideoPresenter.getVideo(this.owner).getLikes();
        if (likes != null) {
            VideoView videoView = this.owner.view;
            if (videoView != null) {
                videoView.showLikes(likes);
            }
        }
    }

    @Override
    public void onResponse(Call<ApiResponse<VideoLikes>> call, Response<ApiResponse<VideoLikes>> response) {
        ApiResponse<VideoLikes> apiResponse;
        ResponseBody errorBody;
        // A null response skips both branches and redraws nothing.
        if (!(response == null || (apiResponse = response.body()) == null)) {
            VideoLikes likes = VideoPresenter.getVideo(this.owner).getLikes();
            if (likes != null) {
                // Clears userLikes and copies the count from the response, so a reply carrying a
                // count of 7 stores 7 with userLikes false.
                likes.setUserLikes(false);
                // Without an inner response, only userLikes changes.
                if (apiResponse.getResponse() != null) {
                    likes.setLikes(apiResponse.getResponse().getLikes());
                }
            }
            VideoLikes likes2 = VideoPresenter.getVideo(this.owner).getLikes();
            if (likes2 != null) {
                VideoView videoView = this.owner.view;
                if (videoView != null) {
                    videoView.showLikes(likes2);
                }
            }
        }
        // This runs whether or not the body() branch ran, so a response with both fields does both.
        // handleError runs before the likes are redrawn.
        if (!(response == null || (errorBody = response.errorBody()) == null)) {
            VideoPresenter videoPresenter = this.owner;
            Intrinsics.checkExpressionValueIsNotNull(errorBody, "responseBody");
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
