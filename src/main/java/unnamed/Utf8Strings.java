package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset of protobuf strings. */
public final class Utf8Strings {
    public static final Charset utf8 = StandardCharsets.UTF_8;

    private Utf8Strings() {
    }
}
