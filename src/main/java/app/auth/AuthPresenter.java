/*
 * Drives the login screen: login checks the fields, authenticate locks the inputs and sends the
 * request through UserRepository, and AuthCallback later reports back, passing any error body to
 * handleAuthError. The view field may be null, and each step checks it before touching the screen.
 * handleAuthError decodes the error JSON and picks one reaction per LoginResult, and its
 * NEED_CAPTCHA case stores captchaSid so that a later captcha submit can resend the request with
 * it.
 */
package app.auth;

import app.auth2.LoginResult;
import app.auth2.model.ResourceAdapterModel;
import app.data.network.NetworkModule;
import app.auth2.repository.UserRepository;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class AuthPresenter implements AuthService {
    /**
     * Set only by the NEED_CAPTCHA case of handleAuthError, so it stays null until the server has
     * asked for a captcha.
     */
    public String captchaSid;
    public final UserRepository repository;
    public AuthView view;

    /**
     * A null repository throws at once; a null view is allowed and makes authenticate and login do
     * nothing.
     */
    public AuthPresenter(AuthView authView, UserRepository userRepository) {
        if (userRepository != null) {
            this.repository = userRepository;
            this.view = authView;
        } else {
            Intrinsics.checkParameterIsNotNull(userRepository, "repository");
            throw null;
        }
    }

    public void authenticate(String login, String password, String captchaSid, String captchaKey, String code) {
        AuthView authView = this.view;
        if (authView != null) {
            if (authView.isCaptchaPending()) {
                authView.showLoading();
            } else {
                authView.showSpinner();
            }
            // The inputs stay disabled until AuthCallback re-enables them in onResponse or
            // onFailure.
            authView.setInputsEnabled(false);
            authView.setCaptchaInputEnabled(false);
            this.repository.auth(login, password, captchaSid, captchaKey, code).enqueue(new AuthCallback(authView, this, login, password, captchaSid, captchaKey, code));
        }
    }

    public void handleAuthError(ResponseBody errorBody) {
        AuthView authView;
        String json;
        try {
            // Reads the whole error body as a string, which consumes the stream, so the body can
            // be read only once per response.
            json = errorBody.string();
        } catch (java.io.IOException e) {
            // Rethrown as is and undeclared.
            throw AuthPresenter.<RuntimeException>sneakyThrow(e);
        }
        ResourceAdapterModel resourceAdapterModel = NetworkModule.getGson().fromJson(json, ResourceAdapterModel.class);
        // getError must not return null, since a switch on a null enum throws a
        // NullPointerException.
        LoginResult error = resourceAdapterModel.getError();
        switch (error) {
            case ERROR_LOGIN:
                authView = this.view;
                if (authView == null) {
                    return;
                }
                break;
            case NEED_CAPTCHA: {
                // The captcha id and image must both be present; either one missing throws a
                // NullPointerException, and the id is already kept in captchaSid before the image
                // is checked.
                String captchaSid = resourceAdapterModel.getCaptchaSid();
                if (captchaSid != null) {
                    this.captchaSid = captchaSid;
                    AuthView authView2 = this.view;
                    if (authView2 != null) {
                        String captchaImg = resourceAdapterModel.getCaptchaImg();
                        if (captchaImg != null) {
                            authView2.showCaptcha(captchaImg);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
                return;
            }
            case NEED_VALIDATION: {
                // Without a validation type the reply is treated as a plain login error; with one,
                // the phone validation screen gets the phone mask.
                if (resourceAdapterModel.getValidationType() == null) {
                    authView = this.view;
                    if (authView == null) {
                        return;
                    }
                    break;
                }
                AuthView authView3 = this.view;
                if (authView3 != null) {
                    authView3.showPhoneValidation(resourceAdapterModel.getPhoneMask());
                }
                return;
            }
            case INVALID_CODE: {
                AuthView authView4 = this.view;
                if (authView4 != null) {
                    authView4.showInvalidCodeError();
                }
                return;
            }
            default:
                authView = this.view;
                if (authView == null) {
                    return;
                }
                break;
        }
        // Reached by ERROR_LOGIN, by NEED_VALIDATION without a type and by any other result, each
        // only when the view is not null.
        authView.showLoginError();
    }

    public void login() {
        String login;
        String password;
        boolean isBlank;
        AuthView authView = this.view;
        if (authView != null) {
            login = authView.getLogin();
        } else {
            login = null;
        }
        AuthView authView2 = this.view;
        if (authView2 != null) {
            password = authView2.getPassword();
        } else {
            password = null;
        }
        // The login is checked first, so the password is looked at only once a login is present;
        // for example, a login of three spaces with any password shows the missing-login error.
        if (login == null || kotlin.text.StringsKt.isBlank(login)) {
            isBlank = true;
        } else {
            isBlank = false;
        }
        if (isBlank) {
            AuthView authView3 = this.view;
            if (authView3 != null) {
                authView3.showMissingLoginError();
                return;
            }
            return;
        }
        if (password == null || kotlin.text.StringsKt.isBlank(password)) {
            isBlank = true;
        } else {
            isBlank = false;
        }
        if (isBlank) {
            AuthView authView4 = this.view;
            if (authView4 != null) {
                authView4.showEmptyFieldsError();
                return;
            }
            return;
        }
        if (login != null) {
            if (password != null) {
                // Mask 28 is 4 + 8 + 16, so captchaSid, captchaKey and code are all sent as null
                // on a first attempt.
                authenticateWithDefaults(this, login, password, null, null, null, 28);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    // Bits 4, 8 and 16 of the mask replace captchaSid, captchaKey and code with null.
    public static void authenticateWithDefaults(AuthPresenter authPresenter, String login, String password, String captchaSid, String captchaKey, String code, int mask) {
        authPresenter.authenticate(login, password, (mask & 4) != 0 ? null : captchaSid, (mask & 8) != 0 ? null : captchaKey, (mask & 16) != 0 ? null : code);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
