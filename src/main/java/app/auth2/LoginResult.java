/*
 * Declares ten result constants, compared by identity, for callers to switch on.
 */
package app.auth2;

public enum LoginResult {
    EMPTY_USERNAME,
    EMPTY_PASSWORD,
    ERROR_LOGIN,
    NEED_VALIDATION,
    NEED_CAPTCHA,
    INVALID_CODE,
    INVALID_TOKEN,
    PASSWORD_SHORT,
    USERNAME_SHORT,
    OK
}
