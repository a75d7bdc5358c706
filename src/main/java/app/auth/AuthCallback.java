package app.auth;

import android.util.Log;

import app.main.data.model.ResourceAdapterModel;
import app.main.data.repository.UserRepository;

import k.s.c.g_2;

import m.i0;

import o.n_2;

/**
 * The credentials passed to the constructor are not kept; only the view and presenter are.
 */
public final class AuthCallback implements o.d<ResourceAdapterModel> {
    public final AuthPresenter presenter;
    public final AuthView view;

    @Override
    public void onResponse(o.b<ResourceAdapterModel> call, n_2<ResourceAdapterModel> response) {
        ResourceAdapterModel resourceAdapterModel;
        // Inputs are enabled again before the result is read, so they are enabled on errors too.
        this.view.hideLoading();
        this.view.setInputsEnabled(true);
        this.view.setCaptchaInputEnabled(true);
        if (!(response == null || (resourceAdapterModel = response.b) == null)) {
            if (resourceAdapterModel.isSuccessful()) {
                // Success needs both a token and a user id. The token is saved before userId is
                // checked, so a missing id throws with the token already saved.
                UserRepository userRepository = this.presenter.repository;
                String accessToken = resourceAdapterModel.getAccessToken();
                if (accessToken != null) {
                    userRepository.saveToken(accessToken);
                    UserRepository userRepository2 = this.presenter.repository;
                    Long userId = resourceAdapterModel.getUserId();
                    if (userId != null) {
                        userRepository2.saveCurrentUser(userId);
                        this.view.onAuthSuccess();
                    } else {
                        g_2.a();
                        throw null;
                    }
                } else {
                    g_2.a();
                    throw null;
                }
            } else {
                this.view.showLoginError();
            }
        }
        // Runs after every response while a captcha is pending, before the c field is handled.
        if (this.view.isCaptchaPending()) {
            this.view.finishAuth();
        }
        // This is checked apart from the b branch, so handleAuthError may show a second error
        // after showLoginError.
        if (response != null) {
            i0 errorBody = response.c;
            if (errorBody != null) {
                AuthPresenter authPresenter = this.presenter;
                g_2.a(errorBody, "it");
                authPresenter.handleAuthError(errorBody);
            }
        }
    }

    public AuthCallback(AuthView authView, AuthPresenter authPresenter, String login, String password, String captchaSid, String captchaKey, String code) {
        this.view = authView;
        this.presenter = authPresenter;
    }

    @Override
    public void onFailure(o.b<ResourceAdapterModel> call, Throwable throwable) {
        // A null throwable logs a null message. The view is reset the same way as in onResponse.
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
