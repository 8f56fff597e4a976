package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads JSON tokens through android.util.JsonReader. mode is the strictness: 1 lenient,
 * 2 legacy strict, 3 strict. peekKind() numbers the next token: 1 begin array, 2 end array,
 * 3 begin object, 4 end object, 5 name, 6 string, 7 number, 8 boolean, 9 null, 10 end.
 */
public final class JsonTokenReader {
    public final JsonReader reader;
    public int mode = 2;

    public JsonTokenReader(Reader in) {
        this.reader = new JsonReader(in);
    }

    public int peekKind() throws IOException {
        reader.setLenient(mode == 1);
        JsonToken token;
        try {
            token = reader.peek();
        } catch (IllegalStateException | android.util.MalformedJsonException e) {
            throw new MalformedJsonError(e.getMessage());
        }
        return token.ordinal() + 1;
    }

    @Override
    public String toString() {
        return "JsonTokenReader";
    }
}
