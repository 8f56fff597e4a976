/*
 * Writes an ApiRequest's payload into an EncoderContext under one field descriptor named "api",
 * whose ClassRef-tagged property map is built once at class load.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class ApiRequestEncoder implements Acceptor {
    public static final ApiRequestEncoder INSTANCE = new ApiRequestEncoder();
    public static final FieldName DESCRIPTOR;

    static {
        HashMap map = Registry.newMap(ClassRef.class, new TypeTag(1));
        DESCRIPTOR = new FieldName("api", SharedUtils.unmodifiableCopy(map));
    }

    @Override
    public final void accept(Object value, Object context) throws IOException {
        // Any value other than an ApiRequest fails here with ClassCastException.
        ApiRequest request = (ApiRequest) value;
        ((EncoderContext) context).add(DESCRIPTOR, request.payload);
    }
}
