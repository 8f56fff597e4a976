/*
 * Output stream filter that implements LittleEndianOutput. Writes go to the wrapped stream, shorts
 * and ints are split into bytes with the lowest byte first, and each IOException is passed to
 * ErrorFormatter.handleIoError instead of being declared.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SafeDataOutputStream extends FilterOutputStream implements LittleEndianOutput {
   public SafeDataOutputStream(OutputStream outputStream) {
      super(outputStream);
   }

   @Override
   public final void write(byte[] array) {
      try {
         // FilterOutputStream.write(byte[]) forwards to write(array, 0, length), so the call
         // passes through the override below.
         super.write(array);
      } catch (IOException e) {
         ErrorFormatter.handleIoError(e);
      }
   }

   @Override
   public final void write(byte[] array, int o, int n) {
      try {
         // FilterOutputStream's version writes the range one byte at a time through write(int),
         // which this class does not override.
         super.write(array, o, n);
      } catch (IOException e) {
         ErrorFormatter.handleIoError(e);
      }
   }

   @Override
   public final void writeByte(int n) {
      try {
         // OutputStream.write(int) keeps only the low eight bits of its argument.
         this.out.write(n);
      } catch (IOException e) {
         ErrorFormatter.handleIoError(e);
      }
   }

   @Override
   public final void writeInt(int n) {
      // For example, 0x12345678 is written as the bytes 78 56 34 12.
      int n2 = n >>> 24 & 255;
      int n3 = n >>> 16 & 255;
      int n4 = n >>> 8 & 255;
      int n5 = n & 255;

      // Little-endian: lowest byte first
      try {
         this.out.write(n5);
         this.out.write(n4);
         this.out.write(n3);
         this.out.write(n2);
      } catch (IOException e) {
         ErrorFormatter.handleIoError(e);
      }
   }

   @Override
   public final void writeShort(int n) {
      // For example, 0xABCD is written as CD AB; bits above the low sixteen are dropped.
      int n2 = n >>> 8 & 255;
      int n3 = n & 255;

      try {
         this.out.write(n3);
         this.out.write(n2);
      } catch (IOException e) {
         ErrorFormatter.handleIoError(e);
      }
   }
}
