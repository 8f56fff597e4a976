/*
 * Receives one media track's output: its format, sample bytes and per-sample metadata. Default
 * methods send readSampleBytes to readSample and writeSampleBytesAt to writeSampleBytes at offset
 * 0, and onTimestamp does nothing unless overridden.
 */
package unnamed;

public interface SampleTrackOutput {
   void writeSampleMetadata(long timeUs, int flags, int size, int outputBufferOffset, CryptoData cryptoData);

   void writeSampleBytes(ByteArrayBuffer buffer, int length, int outputBufferOffset);

   default int readSampleBytes(DataSource dataSource, int length, boolean z) {
      return readSample(dataSource, length, z);
   }

   void writeFormat(Format2 format);

   default void onTimestamp(long timestampUs) {
   }

   default void writeSampleBytesAt(int i, ByteArrayBuffer parsableByteArray) {
      writeSampleBytes(parsableByteArray, i, 0);
   }

   int readSample(DataSource dataSource, int i, boolean z);
}
