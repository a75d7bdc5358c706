/*
 * Shows the like animation only when the reply's response value is exactly 1. Any other value, a
 * missing body or a null response does nothing, and a failed request shows a snackbar.
 */
package app.profile;

import app.auth2.model.ApiResponse;

import com.evvevio.vkloader.R;

public final class StatusCallback implements retrofit2.Callback<ApiResponse<Integer>> {
    public final VideoPresenter owner;

    public StatusCallback(VideoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(retrofit2.Call<ApiResponse<Integer>> call, Throwable t) {
        VideoView view = owner.view;
        if (view != null) {
            view.showSnackbar(view.formatString(R.string.video_request_failed));
        }
    }

    @Override
    public void onResponse(retrofit2.Call<ApiResponse<Integer>> call, retrofit2.Response<ApiResponse<Integer>> response) {
        ApiResponse<Integer> body;
        Integer result;
        // Example: a body carrying 1 plays the animation, while 0 leaves the screen as it was.
        if (response != null && (body = response.body()) != null) {
            result = body.getResponse();
        } else {
            result = null;
        }
        if (result != null && result.intValue() == 1) {
            VideoView view = owner.view;
            if (view != null) {
                view.showLikeAnimation();
            }
        }
    }
}
