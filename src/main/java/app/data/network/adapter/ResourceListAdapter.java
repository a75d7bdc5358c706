/*
 * Builds a ResourceListModel from a whole or unwrapped answer. It finds the payload through
 * ResourceSourceAdapter.response and fills count and items only where they are present.
 */
package app.data.network.adapter;

import app.auth2.model.Album;
import app.auth2.model.ResourceListModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads a {count, items} page of albums (video.getAlbums) from the whole answer. The albums go
 * through ResourceItemAdapter. An answer without a response gives an empty page.
 */
public final class ResourceListAdapter implements JsonDeserializer<ResourceListModel> {

    private static final Type ALBUMS = new TypeToken<List<Album>>() {}.getType();

    @Override
    public ResourceListModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Created up front so that an error or a missing response still gives a non-null, empty
        // page.
        ResourceListModel page = new ResourceListModel();
        JsonObject response = ResourceSourceAdapter.response(json);
        if (response == null) {
            return page;
        }
        if (response.has("count")) {
            page.setCount(response.get("count").getAsInt());
        }
        // Read through the context, so the deserializer registered for Album runs on each item. A
        // missing items key gives null, and the page keeps its own items.
        List<Album> items = context.deserialize(response.get("items"), ALBUMS);
        if (items != null) {
            page.setItems(items);
        }
        return page;
    }
}
