/*
 * Screen operations that the auth presenter and callbacks call: reading the entered credentials,
 * toggling loading and inputs, and showing captcha, validation and error states.
 */
package app.auth;

public interface AuthView {
    void finishAuth();

    String getLogin();

    String getPassword();

    void hideLoading();

    boolean isCaptchaPending();

    void onAuthSuccess();

    void setCaptchaInputEnabled(boolean enabled);

    void setInputsEnabled(boolean enabled);

    void showCaptcha(String captchaImg);

    void showEmptyFieldsError();

    void showInvalidCodeError();

    void showLoading();

    void showLoginError();

    void showMissingLoginError();

    void showPhoneValidation(String phoneMask);

    void showSpinner();
}
