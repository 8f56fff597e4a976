package unnamed;

import android.util.JsonReader;
import android.util.MalformedJsonException;

import java.io.IOException;
import java.util.ArrayList;

/** Reads a whole JSON value from a token reader into a tree. */
public final class JsonStreams {

    private JsonStreams() {
    }

    /** A JSON object: its members in document order. */
    public static final class ObjectTree extends JsonTree {
        public final NodeMap members = new NodeMap();
    }

    /** A JSON array. */
    public static final class ArrayTree extends JsonTree {
        public final ArrayList<JsonTree> elements = new ArrayList<>();
    }

    /**
     * The next value; at the end of an empty document, JSON null. Bad syntax throws
     * JsonSyntaxError, other read failures JsonIoError.
     */
    public static JsonTree readTree(JsonTokenReader tokens) {
        try {
            if (tokens.peekKind() == 10) {
                return JsonNullTree.INSTANCE;
            }
            return read(tokens, tokens.reader);
        } catch (MalformedJsonError | MalformedJsonException | NumberFormatException | IllegalStateException e) {
            throw new JsonSyntaxError(e);
        } catch (IOException e) {
            throw new JsonIoError(e);
        }
    }

    private static JsonTree read(JsonTokenReader tokens, JsonReader in) throws IOException {
        switch (tokens.peekKind()) {
            case 1: {
                ArrayTree array = new ArrayTree();
                in.beginArray();
                while (in.hasNext()) {
                    array.elements.add(read(tokens, in));
                }
                in.endArray();
                return array;
            }
            case 3: {
                ObjectTree object = new ObjectTree();
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    object.members.put(name, read(tokens, in));
                }
                in.endObject();
                return object;
            }
            case 6:
                return new PrimitiveValue(in.nextString());
            case 7:
                return new PrimitiveValue(new LazyNumber(in.nextString()));
            case 8:
                return new PrimitiveValue(in.nextBoolean());
            case 9:
                in.nextNull();
                return JsonNullTree.INSTANCE;
            default:
                throw new MalformedJsonError("Unexpected token " + tokens.peekKind());
        }
    }
}
