package app.auth;

import app.auth2.LoginResult;
import app.main.data.model.ResourceAdapterModel;
import app.data.network.NetworkModule;
import app.main.data.repository.UserRepository;

import k.s.c.g_2;

import m.i0;

public final class AuthPresenter implements AuthService {
    /**
     * Assigned only on NEED_CAPTCHA and never cleared here, so a later captcha reuses the latest
     * sid.
     */
    public String captchaSid;
    public final UserRepository repository;
    public AuthView view;

    /**
     * view may be null, and every use checks it. A null repository throws.
     */
    public AuthPresenter(AuthView authView, UserRepository userRepository) {
        if (userRepository != null) {
            this.repository = userRepository;
            this.view = authView;
        } else {
            g_2.a("repository");
            throw null;
        }
    }

    /**
     * Inputs stay disabled until AuthCallback enables them again. With no view no request is sent.
     */
    public void authenticate(String login, String password, String captchaSid, String captchaKey, String code) {
        AuthView authView = this.view;
        if (authView != null) {
            if (authView.isCaptchaPending()) {
                authView.showLoading();
            } else {
                authView.showSpinner();
            }
            authView.setInputsEnabled(false);
            authView.setCaptchaInputEnabled(false);
            this.repository.auth(login, password, captchaSid, captchaKey, code).a(new AuthCallback(authView, this, login, password, captchaSid, captchaKey, code));
        }
    }

    public void handleAuthError(i0 errorBody) {
        AuthView authView;
        // A null getError result makes the switch throw a NullPointerException.
        ResourceAdapterModel resourceAdapterModel = (ResourceAdapterModel) NetworkModule.getGson().a(errorBody.p(), ResourceAdapterModel.class);
        LoginResult error = resourceAdapterModel.getError();
        switch (error) {
            case ERROR_LOGIN:
                authView = this.view;
                if (authView == null) {
                    return;
                }
                break;
            case NEED_CAPTCHA: {
                // The sid is stored before captchaImg is checked, so a missing image throws but
                // the new sid stays saved.
                String captchaSid = resourceAdapterModel.getCaptchaSid();
                if (captchaSid != null) {
                    this.captchaSid = captchaSid;
                    AuthView authView2 = this.view;
                    if (authView2 != null) {
                        String captchaImg = resourceAdapterModel.getCaptchaImg();
                        if (captchaImg != null) {
                            authView2.showCaptcha(captchaImg);
                        } else {
                            g_2.a();
                            throw null;
                        }
                    }
                } else {
                    g_2.a();
                    throw null;
                }
                return;
            }
            case NEED_VALIDATION: {
                // Without a validation type this falls through to the generic login error.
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
            // ERROR_LOGIN and every unlisted error end at showLoginError after the switch.
            default:
                authView = this.view;
                if (authView == null) {
                    return;
                }
                break;
        }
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
        // Login is checked before password, so with both blank only the missing-login error shows.
        if (login == null || k.w.e_2.b(login)) {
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
        if (password == null || k.w.e_2.b(password)) {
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
                // 28 = 4 + 8 + 16, so captchaSid, captchaKey and code are all sent as null.
                authenticateWithDefaults(this, login, password, null, null, null, 28);
                return;
            }
            g_2.a();
            throw null;
        }
        g_2.a();
        throw null;
    }

    // Bits 4, 8 and 16 of the mask replace captchaSid, captchaKey and code with null.
    public static void authenticateWithDefaults(AuthPresenter authPresenter, String login, String password, String captchaSid, String captchaKey, String code, int mask) {
        authPresenter.authenticate(login, password, (mask & 4) != 0 ? null : captchaSid, (mask & 8) != 0 ? null : captchaKey, (mask & 16) != 0 ? null : code);
    }
}
