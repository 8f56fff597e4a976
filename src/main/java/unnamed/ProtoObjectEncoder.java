package unnamed;

import java.io.IOException;

/** An object encoder of the second encoder family: a(value, context) writes value into context. */
public interface ProtoObjectEncoder {

    void encode(Object value, Object context) throws IOException;
}
