/*
 * Applies the result of a like request to the presenter's video and to the screen. A reply with a
 * body marks the video liked and shows the updated likes. An error reply goes to the presenter's
 * error handling, and a failed call just redisplays the stored likes, so the view returns to the
 * last known state.
 */
package app.profile;

import app.auth2.model.ApiResponse;
import app.auth2.model.VideoLikes;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LikesCallback implements Callback<ApiResponse<VideoLikes>> {
    public final VideoPresenter owner;

    public LikesCallback(VideoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<ApiResponse<VideoLikes>> call, Throwable t) {
        VideoLikes likes = VideoPresenter.getVideo(owner).getLikes();
        if (likes != null) {
            VideoView view = owner.view;
            if (view != null) {
                view.showLikes(likes);
            }
        }
    }

    @Override
    public void onResponse(Call<ApiResponse<VideoLikes>> call, Response<ApiResponse<VideoLikes>> response) {
        // Any non-null body marks the video as liked locally, with the count it brings if any.
        if (response != null && response.body() != null) {
            // The likes object is changed in place, so the re-read below shows the new state.
            VideoLikes likes = VideoPresenter.getVideo(owner).getLikes();
            if (likes != null) {
                likes.setUserLikes(true);
                if (response.body().getResponse() != null) {
                    likes.setLikes(response.body().getResponse().getLikes());
                }
            }
            VideoLikes updatedLikes = VideoPresenter.getVideo(owner).getLikes();
            if (updatedLikes != null) {
                VideoView view = owner.view;
                if (view != null) {
                    view.showLikes(updatedLikes);
                }
            }
        }
        // Retrofit gives an error body only for an unsuccessful response, whose body is null, so
        // at most one of the two branches acts.
        if (response != null) {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                owner.handleError(errorBody);
                VideoLikes likes = VideoPresenter.getVideo(owner).getLikes();
                if (likes != null) {
                    VideoView view = owner.view;
                    if (view != null) {
                        view.showLikes(likes);
                    }
                }
            }
        }
    }
}
