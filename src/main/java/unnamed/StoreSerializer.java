package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Reads and writes a store's key/value data as a JSON object; an empty file is empty data. */
public final class StoreSerializer {
    public static final StoreSerializer INSTANCE = new StoreSerializer();

    private StoreSerializer() {
    }

    public final Map<String, Object> getDefaultValue() {
        return new HashMap<>();
    }

    /** Throws DataCorruptionException for data that is not a JSON object (the store's corruption case). */
    public final Map<String, Object> readFrom(InputStream input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        String text = bytes.toString("UTF-8");
        Map<String, Object> values = getDefaultValue();
        if (text.trim().isEmpty()) {
            return values;
        }
        try {
            JSONObject json = new JSONObject(text);
            for (Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                values.put(key, json.get(key));
            }
        } catch (JSONException e) {
            throw new DataCorruptionException("Unable to parse store data", e);
        }
        return values;
    }

    public final void writeTo(Map<String, Object> values, OutputStream output) throws IOException {
        output.write(new JSONObject(values).toString().getBytes(StandardCharsets.UTF_8));
    }
}
