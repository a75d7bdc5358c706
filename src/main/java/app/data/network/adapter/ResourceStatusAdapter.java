/*
 * Converts JSON flags to Boolean in every form the app meets, numbers or strings from the API and
 * booleans from stored JSON, and writes a flag back as a JSON boolean.
 */
package app.data.network.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads the API's flags. The API sends them as 0 or 1, while the stored JSON of the type
 * converters holds true or false; both read back as a Boolean, and a flag is written as true or
 * false. The models name it on their flag fields with @JsonAdapter.
 */
public final class ResourceStatusAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Any non-zero integer is true: 1 and 2 give true, 0 gives false.
        if (token == JsonToken.NUMBER) {
            return in.nextInt() != 0;
        }
        if (token == JsonToken.STRING) {
            String text = in.nextString();
            // "1" is true, as is "true" in any letter case; "0" and any other text are false.
            return "1".equals(text) || Boolean.parseBoolean(text);
        }
        return in.nextBoolean();
    }
}
