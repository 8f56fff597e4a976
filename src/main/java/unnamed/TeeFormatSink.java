/*
 * Forwards each output-format notification to two listeners, the secondary first and then the
 * primary controller, with the same timestamps and formats.
 */
package unnamed;

import android.media.MediaFormat;

public final class TeeFormatSink implements FormatListener {

        public final CaptureController primary;
        public final FormatListener secondary;

        public TeeFormatSink(CaptureController primary, FormatListener secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }

        @Override
        public final void onOutputFormat(
                long presentationTimeUs,
                long conversionTimeUs,
                Format2 decodedFormat,
                MediaFormat outputFormat) {
            // The secondary is called first; if it throws, the primary is never notified.
            this.secondary.onOutputFormat(presentationTimeUs, conversionTimeUs, decodedFormat, outputFormat);
            this.primary.onOutputFormat(presentationTimeUs, conversionTimeUs, decodedFormat, outputFormat);
        }
    }
