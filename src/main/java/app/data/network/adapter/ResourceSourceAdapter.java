/*
 * Builds a ResourceSourceModel of videos and their owners. It also holds two helpers the other
 * page adapters share: response finds the payload whether it is wrapped, stored unwrapped or
 * missing, and owners reads profiles and groups into any ResourceOwnersModel. Items go through the
 * context, so the deserializer registered for Video runs on each one.
 */
package app.data.network.adapter;

import app.auth2.model.Group;
import app.auth2.model.ResourceOwnersModel;
import app.auth2.model.ResourceSourceModel;
import app.auth2.model.ResourceTypeModel;
import app.auth2.model.Video;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads a page of videos with their owners (video.get, video.search, fave.getVideos with
 * extended=1) from the whole answer {"response": {count, items, profiles, groups}}. An answer
 * without a response, an error for instance, gives an empty page.
 */
public final class ResourceSourceAdapter implements JsonDeserializer<ResourceSourceModel> {

    private static final Type VIDEOS = new TypeToken<List<Video>>() {}.getType();
    private static final Type PROFILES = new TypeToken<List<ResourceTypeModel>>() {}.getType();
    private static final Type GROUPS = new TypeToken<List<Group>>() {}.getType();

    @Override
    public ResourceSourceModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        ResourceSourceModel page = new ResourceSourceModel();
        JsonObject response = response(json);
        if (response == null) {
            return page;
        }
        // count is set only when present; otherwise the page keeps its default.
        if (response.has("count")) {
            page.setCount(response.get("count").getAsInt());
        }
        List<Video> items = context.deserialize(response.get("items"), VIDEOS);
        if (items != null) {
            page.setItems(items);
        }
        owners(page, response, context);
        return page;
    }

    /**
     * Reads the users and groups of an extended=1 answer into page.
     */
    static void owners(ResourceOwnersModel page, JsonObject response, JsonDeserializationContext context) {
        // Unlike count and items, these are set even when the key is missing. Such a page gets
        // what the context gives for an absent element, which is null with Gson.
        page.setProfiles(context.<List<ResourceTypeModel>>deserialize(response.get("profiles"), PROFILES));
        page.setGroups(context.<List<Group>>deserialize(response.get("groups"), GROUPS));
    }

    /**
     * The object under "response", or the object itself when it has no such key (a page stored
     * or built without the wrapper); null when there is no object.
     */
    static JsonObject response(JsonElement json) {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        // {"response": {...}} gives the inner object, while {"response": 1} gives null, so the
        // page stays empty.
        if (object.has("response")) {
            JsonElement response = object.get("response");
            return response.isJsonObject() ? response.getAsJsonObject() : null;
        }
        // Without a response key, an answer holding error is not a page and gives null. A stored
        // page such as {"count": 2, "items": [...]} is returned as it is.
        return object.has("error") ? null : object;
    }
}
