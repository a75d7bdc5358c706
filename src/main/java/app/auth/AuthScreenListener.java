/*
 * Only stores the given LoginActivity in a final public field and adds no behaviour of its own.
 */
package app.auth;

import com.evvevio.vkloader.ui.login.LoginActivity;

/**
 * Ties the captcha answer to the login screen: CaptchaSubmitAction reaches the presenter through
 * host.
 */
public final class AuthScreenListener {
    public final LoginActivity host;

    public AuthScreenListener(LoginActivity host) {
        this.host = host;
    }
}
