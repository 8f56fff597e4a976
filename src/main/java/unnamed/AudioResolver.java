package unnamed;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.util.Range;
import android.util.Rational;

/** Fills in the audio settings a request leaves open. */
public final class AudioResolver {
    private AudioResolver() {
    }

    /** The requested encoding, or 16-bit PCM. */
    public static int resolveFormat(AudioRequest request) {
        return request.format == -1 ? AudioFormat.ENCODING_PCM_16BIT : request.format;
    }

    /** The requested source, or the camcorder microphone. */
    public static int resolveSource(AudioRequest request) {
        return request.source == -1 ? MediaRecorder.AudioSource.CAMCORDER : request.source;
    }

    /**
     * Picks the supported capture rate closest to the target that lies in the range (the target
     * itself when none does). The encode rate is the capture rate scaled by the capture-to-encode
     * ratio, when one is given.
     */
    public static SampleRates resolveSampleRates(Range range, int targetRate, int channelCount, int format, Rational captureToEncode) {
        int capture = targetRate;
        int bestDistance = Integer.MAX_VALUE;
        for (int rate : AudioSettingsSupport.SUPPORTED) {
            if (range.contains(rate) && Math.abs(rate - targetRate) < bestDistance) {
                bestDistance = Math.abs(rate - targetRate);
                capture = rate;
            }
        }
        int encode = capture;
        if (captureToEncode != null && captureToEncode.getNumerator() > 0) {
            encode = (int) ((long) capture * captureToEncode.getDenominator() / captureToEncode.getNumerator());
        }
        CamLog.debug("DefAudioResolver", "Resolved " + channelCount + " channel(s), format " + format + ": " + capture + "Hz -> " + encode + "Hz");
        return new SampleRates(capture, encode);
    }
}
