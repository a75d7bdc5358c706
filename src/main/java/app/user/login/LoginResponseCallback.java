/*
 * Handles the result of a Retrofit login request. On a response it takes the first element of the
 * body's response list, saves it through the presenter's UserRepository and then records its id as
 * the current user.
 */
package app.user.login;

import app.auth2.model.ApiResponse;
import app.auth2.model.ResourceTypeModel;

import java.util.List;

import retrofit2.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginResponseCallback implements retrofit2.Callback {
    public LoginResponseCallback(@NotNull LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(@Nullable retrofit2.Call call, @Nullable Response response) {
        if (response != null) {
            // Retrofit gives a null body for non-2xx responses, so these, like a null or empty
            // list or a null first element, save nothing.
            ApiResponse apiResponse = (ApiResponse) response.body();
            if (apiResponse != null) {
                List items = (List) apiResponse.getResponse();
                if (items != null && !items.isEmpty()) {
                    ResourceTypeModel item = (ResourceTypeModel) items.get(0);
                    if (item != null) {
                        this.presenter.userRepository.saveUser(item);
                        this.presenter.userRepository.saveCurrentUser(item.getId());
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(@Nullable retrofit2.Call call, @Nullable Throwable t) {

    }

    @NotNull
    public final LoginPresenter presenter;
}
