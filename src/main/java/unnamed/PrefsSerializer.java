package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Stores a preferences map (string keys, JSON-compatible values) as a JSON object. */
public final class PrefsSerializer implements DataSerializer {
    public static final PrefsSerializer INSTANCE = new PrefsSerializer();

    @Override
    public Object getDefaultValue() {
        return new HashMap<String, Object>();
    }

    @Override
    public Object readFrom(InputStream input) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = input.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        Map<String, Object> prefs = new HashMap<>();
        if (buffer.size() == 0) {
            return prefs;
        }
        try {
            JSONObject json = new JSONObject(new String(buffer.toByteArray(), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                prefs.put(key, json.get(key));
            }
        } catch (JSONException e) {
            throw new DataCorruptionException("Unable to parse preferences", e);
        }
        return prefs;
    }

    @Override
    public void writeTo(Object value, OutputStream output) throws IOException {
        output.write(new JSONObject((Map<?, ?>) value).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Preferences files are named by their store, so there is no default file. */
    @Override
    public File file() {
        return null;
    }
}
