/*
 * Reads a user with plain Gson, then builds its display name from the first and last names. Name,
 * screen name and photo are then filled with empty strings wherever they are still null.
 */
package app.data.network.adapter;

import app.auth2.model.ResourceTypeModel;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads a user (users.get, the profiles of a page). Users have no name of their own: it is made
 * of the first and last name. A user without them keeps the name it was stored with.
 */
public final class ResourceTypeAdapter implements JsonDeserializer<ResourceTypeModel> {

    /**
     * Reads the fields as declared; this adapter is not registered in it.
     */
    private static final Gson FIELDS = new Gson();

    @Override
    public ResourceTypeModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A JSON null gives null, which is returned before any name is built.
        ResourceTypeModel user = FIELDS.fromJson(json, ResourceTypeModel.class);
        if (user == null) {
            return null;
        }
        String first = user.getFirstName() != null ? user.getFirstName() : "";
        String last = user.getLastName() != null ? user.getLastName() : "";
        // Trimming drops the space when a part is missing: a first name "A" with no last name
        // gives "A". When neither part is present, the result is empty, so the name read from the
        // JSON is kept.
        String name = (first + " " + last).trim();
        if (!name.isEmpty()) {
            user.setName(name);
        }
        // The owners table needs these; the API leaves them out for some users.
        if (user.getName() == null) {
            user.setName("");
        }
        if (user.getScreenName() == null) {
            user.setScreenName("");
        }
        if (user.getPhoto100() == null) {
            user.setPhoto100("");
        }
        return user;
    }
}
