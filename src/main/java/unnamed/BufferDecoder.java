/*
 * Base for decoders that read their input from a ByteBuffer. decodeBuffer checks that the input's
 * buffer starts at position zero and exposes its whole backing array from offset zero. It passes
 * that result to Assertions2.check and then hands the same buffer to the subclass's
 * decodeWithBuffer.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Objects;

public abstract class BufferDecoder {
   public abstract DecodeResult decodeWithBuffer(DecoderInput input, ByteBuffer data);

   public DecodeResult decodeBuffer(DecoderInput input) {
      ByteBuffer data = input.data;
      Objects.requireNonNull(data);
      int position = data.position();
      boolean backedByWholeArray;
      if (position == 0 && data.hasArray() && data.arrayOffset() == 0) {
         backedByWholeArray = true;
      } else {
         backedByWholeArray = false;
      }

      Assertions2.check(backedByWholeArray);
      return this.decodeWithBuffer(input, data);
   }
}
