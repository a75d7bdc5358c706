/*
 * Reads an album with plain Gson, then fills the fields the API leaves empty from the raw object
 * and gives a missing title an empty string.
 */
package app.data.network.adapter;

import app.auth2.model.Album;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Reads a video album (video.getAlbums, video.getAlbumById). An album has no date or 130 cover of
 * its own: its last update is taken as its date and its 160 cover fills the 130 slot.
 */
public final class ResourceItemAdapter implements JsonDeserializer<Album> {

    /**
     * Reads the fields as declared; this adapter is not registered in it.
     */
    private static final Gson FIELDS = new Gson();

    @Override
    public Album deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A JSON null gives a null album, which is returned as it is. The plain Gson keeps this
        // adapter from being called again.
        Album album = FIELDS.fromJson(json, Album.class);
        if (album == null || !json.isJsonObject()) {
            return album;
        }
        JsonObject object = json.getAsJsonObject();
        // Only a date left at 0 is replaced, so a date the JSON does give wins.
        if (album.getDate() == 0 && object.has("updated_time")) {
            album.setDate(object.get("updated_time").getAsLong());
        }
        if (album.getPhoto130() == null && object.has("photo_160")) {
            album.setPhoto130(object.get("photo_160").getAsString());
        }
        // Done after the fallbacks, so every non-null album returned from an object has a non-null
        // title.
        if (album.title == null) {
            album.title = "";
        }
        return album;
    }
}
