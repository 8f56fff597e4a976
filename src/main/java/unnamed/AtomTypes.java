package unnamed;

import android.net.Uri;
import android.os.Build;
import android.util.SparseArray;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * General media utilities: time unit conversion and scaling, clamping and searching, bundle field
 * keys, language normalization and device strings.
 */
public final class AtomTypes {
    public static final byte[] EMPTY_BYTES = new byte[0];
    /** Device name, as reported by the build. */
    public static final String TAG = Build.DEVICE;
    public static final String NAME = Build.MANUFACTURER;
    public static final String tag = Build.MODEL;
    /** Device, model, manufacturer and SDK level in one line, for logs. */
    public static final String DESCRIPTION = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER
            + ", " + Build.VERSION.SDK_INT;

    private AtomTypes() {}

    public static long usToMs(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    public static int divideRoundUp(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }

    /** Returns {@code value * multiplier / divisor} without overflow, rounded as asked. */
    public static long scale(long value, long multiplier, long divisor, RoundingMode mode) {
        if (value == 0 || multiplier == 0) {
            return 0;
        }
        if (divisor >= multiplier && divisor % multiplier == 0) {
            return divide(value, divisor / multiplier, mode);
        }
        if (divisor < multiplier && multiplier % divisor == 0) {
            return Math.multiplyExact(value, multiplier / divisor);
        }
        return new java.math.BigDecimal(BigInteger.valueOf(value).multiply(BigInteger.valueOf(multiplier)))
                .divide(new java.math.BigDecimal(divisor), 0, mode).longValueExact();
    }

    /** Same as {@link #scale} for a count such as a sample index. */
    public static long scaleTime(long value, long multiplier, long divisor, RoundingMode mode) {
        return scale(value, multiplier, divisor, mode);
    }

    /** Duration in microseconds of {@code frames} audio frames at {@code sampleRate}. */
    public static long scaleLargeTimestamp(long frames, int sampleRate) {
        return scale(frames, 1000000L, sampleRate, RoundingMode.DOWN);
    }

    private static long divide(long value, long divisor, RoundingMode mode) {
        return java.math.BigDecimal.valueOf(value).divide(java.math.BigDecimal.valueOf(divisor), 0, mode).longValueExact();
    }

    /**
     * Index of the last element not greater than {@code value} in a sorted array; with
     * {@code inclusive} an equal element's first index is returned; with {@code stayInBounds} the
     * result is at least 0.
     */
    public static int binarySearch(int[] array, int value, boolean inclusive, boolean stayInBounds) {
        int index = java.util.Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
            if (!inclusive) {
                index--;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    /** Whether 16-bit, 8-bit, 24-bit, 32-bit or float PCM. */
    public static boolean isPcmEncoding(int encoding) {
        return encoding == 2 || encoding == 3 || encoding == 4 || encoding == 21 || encoding == 22
                || encoding == 268435456 || encoding == 1342177280 || encoding == 1610612736;
    }

    /** Bundle key for a field index: the index in base 36. */
    public static String encode(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    public static String formatField(int field) {
        return encode(field);
    }

    public static String register(int field) {
        return encode(field);
    }

    /** Normalizes a language tag: lower case, underscores to hyphens, "und" kept. */
    public static String parseFilter(String language) {
        return language.replace('_', '-').toLowerCase(Locale.ROOT);
    }

    /** True when a map, sparse array or collection holds {@code key}. */
    public static boolean hasKey(Object container, Object key) {
        if (container instanceof Map) {
            return ((Map<?, ?>) container).containsKey(key);
        }
        if (container instanceof SparseArray && key instanceof Integer) {
            return ((SparseArray<?>) container).indexOfKey((Integer) key) >= 0;
        }
        return container instanceof Collection && ((Collection<?>) container).contains(key);
    }

    /** Content type from a URI and mime type: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 RTSP, 4 other. */
    public static int inferContentType(Uri uri, String mimeType) {
        if (mimeType != null) {
            switch (mimeType) {
                case "application/dash+xml":
                    return 0;
                case "application/vnd.ms-sstr+xml":
                    return 1;
                case "application/x-mpegURL":
                    return 2;
                case "application/x-rtsp":
                    return 3;
                default:
                    break;
            }
        }
        String scheme = uri.getScheme();
        if (scheme != null && scheme.equalsIgnoreCase("rtsp")) {
            return 3;
        }
        String path = uri.getLastPathSegment();
        if (path == null) {
            return 4;
        }
        path = path.toLowerCase(Locale.ROOT);
        if (path.endsWith(".mpd")) {
            return 0;
        }
        if (path.endsWith(".m3u8")) {
            return 2;
        }
        String fullPath = uri.getPath().toLowerCase(Locale.ROOT);
        if (path.endsWith(".ism") || path.endsWith(".isml")
                || fullPath.endsWith(".ism/manifest") || fullPath.endsWith(".isml/manifest")) {
            return 1;
        }
        return 4;
    }

    /** Emulators are slow enough that GL and codec waits need longer timeouts. */
    public static boolean needsLongTimeouts() {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        return fingerprint.startsWith("generic") || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE);
    }

    public static String trackTypeName(int trackType) {
        switch (trackType) {
            case -2: return "none";
            case -1: return "unknown";
            case 0: return "default";
            case 1: return "audio";
            case 2: return "video";
            case 3: return "text";
            case 4: return "image";
            case 5: return "metadata";
            case 6: return "camera motion";
            default: return trackType >= 10000 ? "custom (" + trackType + ")" : "?";
        }
    }
}
