/*
 * Routes the users request into the login flow: each response goes to a fresh
 * LoginResponseCallback for the same presenter, so both requests share one handling path.
 */
package app.user.login;

import app.auth2.model.ApiResponse;
import app.auth2.model.ResourceTypeModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the current user request: saves the first user and makes it current, as
 * LoginResponseCallback does.
 */
public final class UsersCallback implements Callback<ApiResponse<List<ResourceTypeModel>>> {

    public final LoginPresenter presenter;

    public UsersCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ApiResponse<List<ResourceTypeModel>>> call,
                           Response<ApiResponse<List<ResourceTypeModel>>> response) {
        // Passes call and response through unchanged, so success and error responses alike get
        // LoginResponseCallback's handling.
        new LoginResponseCallback(presenter).onResponse(call, response);
    }

    @Override
    public void onFailure(Call<ApiResponse<List<ResourceTypeModel>>> call, Throwable t) {
    }
}
