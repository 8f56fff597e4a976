package unnamed;

import java.io.IOException;

/**
 * Built-in value encoders of the JSON encoder: kind 0 writes a String, kind 1 a Boolean, each as
 * a bare value into the ValueWriter it is handed.
 */
public final class BareValueEncoder implements ValueEncoder {
    public final int kind;

    public BareValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, Object writer) throws IOException {
        switch (kind) {
            case 0:
                ((ValueWriter) writer).addStringValue((String) value);
                break;
            default:
                ((ValueWriter) writer).addBooleanValue((Boolean) value);
                break;
        }
    }
}
