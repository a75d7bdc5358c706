/*
 * Reacts to a request that shows a loader. It reads the presenter's view afresh for each step and
 * does nothing when no view is attached.
 */
package app.profile;

import app.auth2.model.ApiResponse;

import com.evvevio.vkloader.R;

/**
 * On any response, hides the loader and then refreshes. On failure, hides the loader and says so.
 */
public final class LoadCallback implements retrofit2.Callback<ApiResponse<Integer>> {
    public final VideoPresenter owner;

    public LoadCallback(VideoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(retrofit2.Call<ApiResponse<Integer>> call, Throwable t) {
        VideoView view = owner.view;
        if (view != null) {
            view.hideLoader();
            view.showSnackbar(view.formatString(R.string.video_request_failed));
        }
    }

    @Override
    public void onResponse(retrofit2.Call<ApiResponse<Integer>> call, retrofit2.Response<ApiResponse<Integer>> response) {
        // The response's status and body aren't examined, so an error reply still refreshes the
        // screen.
        VideoView view = owner.view;
        if (view != null) {
            view.hideLoader();
        }
        VideoView currentView = owner.view;
        if (currentView != null) {
            currentView.refresh();
        }
    }
}
