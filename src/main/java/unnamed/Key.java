package unnamed;

import java.util.Arrays;

/** A group of tracks with the same content in different formats, of one track type. */
public final class Key {
    public final String id;
    public final int type;
    public final int length;
    public final Format2[] formats;

    public Key(String id, int type, Format2... formats) {
        this.id = id;
        this.type = type;
        this.formats = formats;
        this.length = formats.length;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Key)) {
            return false;
        }
        Key k = (Key) o;
        return id.equals(k.id) && type == k.type && Arrays.equals(formats, k.formats);
    }

    @Override
    public int hashCode() {
        return (id.hashCode() * 31 + type) * 31 + Arrays.hashCode(formats);
    }
}
