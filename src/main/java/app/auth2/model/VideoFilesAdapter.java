/*
 * Converts Video.files between the API's quality-to-URL object and a list. deserialize accepts
 * both shapes and always returns a new non-null list. serialize always writes the list shape, so a
 * value written and read back keeps its order.
 */
package app.auth2.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Reads Video.files. The API sends an object from quality key to url, for example
 * {"mp4_240": "...", "mp4_720": "..."}; it becomes a list of files in ascending quality, and keys
 * that are not a VideoQuality are skipped. It is written as a list, which is read back as it is.
 */
public final class VideoFilesAdapter implements JsonDeserializer<List<Profile>>, JsonSerializer<List<Profile>> {

    /**
     * The TypeToken keeps the generic List<Profile> type, which List.class alone would lose.
     */
    private static final Type FILES_TYPE = new TypeToken<List<Profile>>() {}.getType();

    @Override
    public JsonElement serialize(List<Profile> files, Type typeOfSrc, JsonSerializationContext context) {
        // Delegating through the context with the explicit list type writes a JSON array of
        // quality and url objects.
        return context.serialize(files, FILES_TYPE);
    }

    @Override
    public List<Profile> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        List<Profile> files = new ArrayList<>();
        if (json.isJsonArray()) {
            // The stored array keeps its stored order; a null result adds nothing.
            List<Profile> stored = context.deserialize(json, FILES_TYPE);
            if (stored != null) {
                files.addAll(stored);
            }
        } else if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                VideoQuality quality = VideoQuality.fromKey(entry.getKey());
                // Unknown keys and values that are objects, arrays or null are skipped; e.g.
                // {"mp4_240": "u", "x": "v"} keeps only the mp4_240 entry when fromKey does not
                // know "x".
                if (quality != null && entry.getValue().isJsonPrimitive()) {
                    files.add(new Profile(quality, entry.getValue().getAsString()));
                }
            }
            // Sorts by the declaration order of the VideoQuality constants; no quality is null
            // here, since nulls were filtered out above.
            Collections.sort(files, new Comparator<Profile>() {
                @Override
                public int compare(Profile a, Profile b) {
                    return a.getQuality().compareTo(b.getQuality());
                }
            });
        }
        // Any other input, such as a bare string, gives an empty list.
        return files;
    }
}
