package app.auth2.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The API sends flags as 0 or 1, while the stored JSON of the type converters holds true or
 * false. Both forms read back as a Boolean; a flag is written as true or false.
 */
public final class BooleanAdapter extends TypeAdapter<Boolean> {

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
        if (token == JsonToken.NUMBER) {
            return in.nextInt() != 0;
        }
        if (token == JsonToken.STRING) {
            String text = in.nextString();
            return "1".equals(text) || Boolean.parseBoolean(text);
        }
        return in.nextBoolean();
    }
}
