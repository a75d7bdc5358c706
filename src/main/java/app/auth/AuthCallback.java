/*
 * Handles the result of the login request that AuthPresenter.authenticate enqueues, first undoing
 * the loading state and re-enabling the inputs that authenticate turned off. A successful body
 * stores the token and user id through the presenter's repository and reports success to the view,
 * and an unsuccessful one shows a login error. Any error body is passed to
 * AuthPresenter.handleAuthError, which picks the captcha, validation or code reaction. A network
 * failure only logs, restores the inputs and shows a login error.
 */
package app.auth;

import android.util.Log;

import app.auth2.model.ResourceAdapterModel;
import app.auth2.repository.UserRepository;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AuthCallback implements Callback<ResourceAdapterModel> {
    public final AuthPresenter presenter;
    public final AuthView view;

    @Override
    public void onResponse(Call<ResourceAdapterModel> call, Response<ResourceAdapterModel> response) {
        ResourceAdapterModel resourceAdapterModel;
        this.view.hideLoading();
        this.view.setInputsEnabled(true);
        this.view.setCaptchaInputEnabled(true);
        // A null response or null body skips straight to the captcha and errorBody steps below.
        if (!(response == null || (resourceAdapterModel = response.body()) == null)) {
            if (resourceAdapterModel.isSuccessful()) {
                UserRepository userRepository = this.presenter.repository;
                String accessToken = resourceAdapterModel.getAccessToken();
                // A successful body must carry both an access token and a user id; either being
                // null throws a NullPointerException, and a missing user id throws only after the
                // token has already been saved.
                if (accessToken != null) {
                    userRepository.saveToken(accessToken);
                    UserRepository userRepository2 = this.presenter.repository;
                    Long userId = resourceAdapterModel.getUserId();
                    if (userId != null) {
                        userRepository2.saveCurrentUser(userId);
                        this.view.onAuthSuccess();
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                this.view.showLoginError();
            }
        }
        // Runs after every response while a captcha is pending, before errorBody() is handled.
        if (this.view.isCaptchaPending()) {
            this.view.finishAuth();
        }
        // This is checked apart from the body() branch, so handleAuthError may show a second error
        // after showLoginError.
        if (response != null) {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                AuthPresenter authPresenter = this.presenter;
                Intrinsics.checkExpressionValueIsNotNull(errorBody, "it");
                authPresenter.handleAuthError(errorBody);
            }
        }
    }

    public AuthCallback(AuthView authView, AuthPresenter authPresenter, String login, String password, String captchaSid, String captchaKey, String code) {
        this.view = authView;
        this.presenter = authPresenter;
    }

    @Override
    public void onFailure(Call<ResourceAdapterModel> call, Throwable throwable) {
        // Logs the throwable's text, or null when there is none, before restoring the same view
        // state that onResponse restores.
        Log.e("failed", throwable != null ? throwable.toString() : null);
        this.view.hideLoading();
        this.view.setInputsEnabled(true);
        this.view.setCaptchaInputEnabled(true);
        this.view.showLoginError();
        if (this.view.isCaptchaPending()) {
            this.view.finishAuth();
        }
    }
}
