package app.profile;

import app.core.data.model.ApiResponse;

/**
 * On any response, hides the loader and then refreshes. On failure, the loader stays visible.
 */
public final class LoadCallback implements o.d<ApiResponse<Integer>> {
    public final VideoPresenter owner;

    public LoadCallback(VideoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(o.b<ApiResponse<Integer>> call, Throwable t) {
    }

    @Override
    public void onResponse(o.b<ApiResponse<Integer>> call, o.n_2<ApiResponse<Integer>> response) {
        VideoView view = owner.view;
        if (view != null) {
            view.hideLoader();
        }
        // Read again because the view may have been detached by the first call.
        VideoView currentView = owner.view;
        if (currentView != null) {
            currentView.refresh();
        }
    }
}
