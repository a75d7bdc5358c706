/*
 * Rewrites the status of like and unlike answers. When an answer's JSON carries an error key, the
 * response is rebuilt as HTTP 400 with the same body, so Retrofit reports it as unsuccessful and
 * hands that body to the error side.
 */
package app.data.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The API answers a failed method with HTTP 200 and {"error": {...}}. The like callbacks read an
 * error, such as the captcha a like may need, from the error body, so this gives the answers of
 * likes.add and likes.delete that carry an error the status 400, keeping their body.
 */
public final class ApiErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String path = chain.request().url().encodedPath();
        // Anything other than a 200 with a body on those two paths is returned as it came, unread.
        if (response.code() != 200 || response.body() == null
                || !(path.endsWith("/likes.add") || path.endsWith("/likes.delete"))) {
            return response;
        }
        MediaType type = response.body().contentType();
        // string() consumes the body, so the builder is given a new body with the same text and
        // media type; without it the body returned could not be read again.
        String json = response.body().string();
        Response.Builder builder = response.newBuilder().body(ResponseBody.create(type, json));
        JsonElement answer;
        try {
            answer = JsonParser.parseString(json);
        } catch (JsonParseException e) {
            // Text that is not JSON keeps its 200 status.
            answer = null;
        }
        if (answer != null && answer.isJsonObject() && answer.getAsJsonObject().has("error")) {
            builder.code(400).message("API error");
        }
        return builder.build();
    }
}
