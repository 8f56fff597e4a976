/*
 * Encoder whose behaviour is chosen by kind. Kind 1 writes a Map.Entry into the encoder context as
 * its key and value fields. Kind 0 and every other kind throw EncodingException naming the value's
 * class.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

/** Encoder that dispatches to functions taking two parameters. */
public final class EncoderDispatcher implements Acceptor {
  public final int kind;
  public EncoderDispatcher(int i) {
    this.kind = i;
  }

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    int i = kind;
    switch (i) {
      case 0: {
        // obj must be non-null here, because its class is read to build the message.
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
      }
      case 1: {
        Map.Entry entry = (Map.Entry)obj;
        EncoderContext encoderContext = (EncoderContext)ctx;
        // obj must be a Map.Entry and ctx an EncoderContext, or a ClassCastException is thrown;
        // the key is added before the value.
        encoderContext.add(EntryFields.key, entry.getKey());
        encoderContext.add(EntryFields.value, entry.getValue());
        return;
      }
      default: {
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
      }
    }
  }
}
