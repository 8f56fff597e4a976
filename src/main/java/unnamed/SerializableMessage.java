package unnamed;

import java.io.IOException;

/**
 * Base for messages that serialize themselves into a byte array of exact size. toByteArray takes
 * the size from getSerializedSize and has writeTo fill the array through an OutputSink. It throws
 * IllegalStateException if fewer bytes were written.
 */
public abstract class SerializableMessage {
  protected transient int memoizedSize;

  public abstract void writeTo(OutputSink sink) throws ProtoException;

  public final byte[] toByteArray() {
    try {
      int size = getSerializedSize();
      byte[] result = new byte[size];
      OutputSink output = new OutputSink(size, result);
      writeTo(output);
      if (size - output.position != 0) {
        throw new IllegalStateException("Did not write as much data as expected.");
      }
      return result;
    } catch (IOException e) {
      String name = getClass().getName();
      HeuristicRanking.onException(
          StringConcat.concatThreeStrings("Serializing ", name, " to a byte array threw an IOException (should never happen)."),
          e);
      return null;
    }
  }

  public abstract int estimateSize(SizeCounter builder);

  public abstract int getSerializedSize();
}
