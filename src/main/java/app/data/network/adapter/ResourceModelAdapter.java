/*
 * Turns the sign-in answer into a ResourceAdapterModel whose error is a LoginResult. The fields
 * are read with plain Gson after the raw error has been taken out. The error is then mapped by its
 * form: absent, an API error object, or a sign-in error string.
 */
package app.data.network.adapter;

import app.auth2.LoginResult;
import app.auth2.model.ResourceAdapterModel;
import app.auth2.model.ResourceErrorModel;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Reads the sign-in answer: a token, or an error. The sign-in endpoint names its error with a
 * string (need_captcha, need_validation, invalid_request with a wrong code, invalid_client for bad
 * credentials); an API method sends an error object instead, whose captcha fields are kept too.
 * error is never null: OK for a token, ERROR_LOGIN for anything not known.
 */
public final class ResourceModelAdapter implements JsonDeserializer<ResourceAdapterModel> {

    /**
     * Reads the fields as declared; this adapter is not registered in it.
     */
    private static final Gson FIELDS = new Gson();

    @Override
    public ResourceAdapterModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || !json.isJsonObject()) {
            return new ResourceAdapterModel();
        }
        // Works on a copy, so removing error leaves the caller's tree as it was. The raw error,
        // string or object, is taken out before Gson reads the rest, so it is not bound to the
        // model's own error field.
        JsonObject object = json.getAsJsonObject().deepCopy();
        JsonElement error = object.remove("error");
        ResourceAdapterModel result = FIELDS.fromJson(object, ResourceAdapterModel.class);
        // With no error, a token means OK, and an answer with neither a token nor an error is
        // ERROR_LOGIN.
        if (error == null || error.isJsonNull()) {
            result.setError(result.getAccessToken() != null ? LoginResult.OK : LoginResult.ERROR_LOGIN);
        } else if (error.isJsonObject()) {
            ResourceErrorModel apiError = context.deserialize(error, ResourceErrorModel.class);
            // An error object goes through the context's ResourceErrorModel deserializer. If that
            // yields null the result is ERROR_LOGIN; otherwise the code is mapped, so an
            // error_code of 14 gives NEED_CAPTCHA.
            result.setError(apiError == null ? LoginResult.ERROR_LOGIN : apiErrorResult(apiError.getErrorCode()));
            // The captcha image is copied only together with a sid.
            if (apiError != null && apiError.getCaptchaSid() != null) {
                result.setCaptchaSid(apiError.getCaptchaSid());
                result.setCaptchaImg(apiError.getCaptchaImg());
            }
        } else {
            // error_type is still in the copy, since only error was removed. {"error":
            // "invalid_request", "error_type": "wrong_otp"} gives INVALID_CODE, while
            // invalid_request with any other error_type, or none, gives ERROR_LOGIN.
            String errorType = object.has("error_type") ? object.get("error_type").getAsString() : "";
            result.setError(signInErrorResult(error.getAsString(), errorType));
        }
        return result;
    }

    private static LoginResult signInErrorResult(String error, String errorType) {
        switch (error) {
            case "need_captcha":
                return LoginResult.NEED_CAPTCHA;
            case "need_validation":
                return LoginResult.NEED_VALIDATION;
            case "invalid_token":
                return LoginResult.INVALID_TOKEN;
            case "invalid_request":
                if ("wrong_otp".equals(errorType) || "otp_format_is_incorrect".equals(errorType)) {
                    return LoginResult.INVALID_CODE;
                }
                return LoginResult.ERROR_LOGIN;
            default:
                return LoginResult.ERROR_LOGIN;
        }
    }

    private static LoginResult apiErrorResult(int errorCode) {
        switch (errorCode) {
            case 5:
                return LoginResult.INVALID_TOKEN;
            case 14:
                return LoginResult.NEED_CAPTCHA;
            case 17:
                return LoginResult.NEED_VALIDATION;
            default:
                return LoginResult.ERROR_LOGIN;
        }
    }
}
