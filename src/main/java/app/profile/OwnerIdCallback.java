/*
 * Handles a reply listing users: the first user is passed to showComments and its id is saved in
 * the video repository. Both outcomes disable the view's buttons, and nothing here enables them
 * again.
 */
package app.profile;

import android.util.Log;

import app.auth2.model.ApiResponse;
import app.auth2.model.Owner;
import app.auth2.model.User;

import java.util.List;

public final class OwnerIdCallback implements retrofit2.Callback {
    public final VideoPresenter owner;

    public OwnerIdCallback(VideoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        // A throwable without a message logs the text "null".
        Log.e("error", String.valueOf(t != null ? t.getMessage() : null));
        VideoView view = owner.view;
        if (view != null) {
            view.setButtonsEnabled(false);
        }
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        VideoView view = owner.view;
        if (view != null) {
            view.setButtonsEnabled(false);
        }
        if (response != null) {
            ApiResponse body = (ApiResponse) response.body();
            if (body != null) {
                List items = (List) body.getResponse();
                // A missing body or an empty list leaves only the buttons disabled.
                if (items != null && !items.isEmpty()) {
                    // Only the first item is used, and each item is expected to be a User.
                    Owner first = (User) items.get(0);
                    if (first != null) {
                        VideoView currentView = owner.view;
                        if (currentView != null) {
                            currentView.showComments(first);
                        }
                        // The id is saved even when no view is attached.
                        owner.videoRepository.saveOwnerId(first.getId());
                    }
                }
            }
        }
    }
}
