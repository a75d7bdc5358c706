/*
 * isSuccessful needs both a non-null access token and error equal to LoginResult.OK. error starts
 * as ERROR_LOGIN, so unless it is changed after construction a token alone is not success. For
 * example, {"access_token": "t"} gives isSuccessful false. The captcha and validation fields stay
 * null unless the answer sends them.
 */
package app.auth2.model;

import app.auth2.LoginResult;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the sign-in token request: a token, or an error with what the next try needs.
 * error is never null; it is OK for a token.
 */
public class ResourceAdapterModel {

    @SerializedName("access_token")
    private String accessToken;

    /**
     * Boxed, so null when user_id is missing.
     */
    @SerializedName("user_id")
    private Long userId;

    private LoginResult error = LoginResult.ERROR_LOGIN;

    @SerializedName("captcha_sid")
    private String captchaSid;

    @SerializedName("captcha_img")
    private String captchaImg;

    @SerializedName("validation_type")
    private String validationType;

    @SerializedName("phone_mask")
    private String phoneMask;

    public boolean isSuccessful() {
        return accessToken != null && error == LoginResult.OK;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Long getUserId() {
        return userId;
    }

    public LoginResult getError() {
        return error;
    }

    public void setError(LoginResult error) {
        this.error = error;
    }

    public String getCaptchaSid() {
        return captchaSid;
    }

    public void setCaptchaSid(String captchaSid) {
        this.captchaSid = captchaSid;
    }

    public String getCaptchaImg() {
        return captchaImg;
    }

    public void setCaptchaImg(String captchaImg) {
        this.captchaImg = captchaImg;
    }

    public String getValidationType() {
        return validationType;
    }

    public String getPhoneMask() {
        return phoneMask;
    }
}
