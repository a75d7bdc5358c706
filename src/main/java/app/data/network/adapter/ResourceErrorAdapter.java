/*
 * Turns either a bare error object or a whole answer into a ResourceErrorModel, and returns null
 * whenever no error_code can be found.
 */
package app.data.network.adapter;

import app.auth2.model.ResourceErrorModel;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Reads an API method's error {error_code, error_msg, captcha_sid, captcha_img}, from the error
 * object itself or from a whole answer {"error": {...}}. Anything else gives null.
 */
public final class ResourceErrorAdapter implements JsonDeserializer<ResourceErrorModel> {

    /**
     * Reads the fields as declared; this adapter is not registered in it.
     */
    private static final Gson FIELDS = new Gson();

    @Override
    public ResourceErrorModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement error = object.get("error");
        if (error != null) {
            // {"error": {"error_code": ..., ...}} continues with the inner object, while {"error":
            // "invalid_client"} sets the object to null, so null is returned.
            object = error.isJsonObject() ? error.getAsJsonObject() : null;
        }
        if (object == null || !object.has("error_code")) {
            return null;
        }
        // The plain Gson reads the fields by their declared names without calling back into this
        // deserializer.
        return FIELDS.fromJson(object, ResourceErrorModel.class);
    }
}
