/*
 * Read-only Gson model of an API error: it has only getters, errorCode is 0 when error_code is
 * missing, and the captcha fields stay null unless the answer sends them.
 */
package app.auth2.model;

import com.google.gson.annotations.SerializedName;

/**
 * An API method's error {"error_code", "error_msg"}; code 14 asks for a captcha and then carries
 * its sid and image. ResourceErrorAdapter reads it from the error object or from a whole answer.
 */
public class ResourceErrorModel {

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("error_msg")
    private String errorMsg;

    @SerializedName("captcha_sid")
    private String captchaSid;

    @SerializedName("captcha_img")
    private String captchaImg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getCaptchaSid() {
        return captchaSid;
    }

    public String getCaptchaImg() {
        return captchaImg;
    }
}
