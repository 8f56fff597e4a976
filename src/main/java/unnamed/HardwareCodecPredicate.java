/*
 * Decides whether a MediaCodecInfo is hardware-backed. From API 29 it asks the platform directly.
 * On older releases it derives a software-only verdict from the mime type and the normalized codec
 * name, then returns the inverse of that verdict.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.os.Build;

public final class HardwareCodecPredicate implements CodecPredicate {
    public final String mimeType;

    public HardwareCodecPredicate(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public final boolean apply(Object o) {
        MediaCodecInfo codecInfo = (MediaCodecInfo) o;
        CodecLookup lookup = CodecInfoSource.lookup;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 29) {
            return codecInfo.isHardwareAccelerated();
        }
        boolean softwareOnly;
        if (sdkVersion >= 29) {
            softwareOnly = codecInfo.isSoftwareOnly();
        } else {
            String mime = this.mimeType;
            // An unknown mime type counts as software-only, so on older releases such codecs never
            // pass.
            if (!MimeTypeUtil.isUnknownMime(mime)) {
                String name = TextNormalizer.normalize(codecInfo.getName());
                String last = "omx.qcom.video.decoder.hevcswvdec";
                // The name rules are checked in order and the first match wins; the arc. prefix is
                // accepted before any software-prefix test runs.
                if (name.startsWith("arc.")) {
                    softwareOnly = false;
                } else {
                    if (name.startsWith("omx.google.")) {
                        softwareOnly = true;
                    } else {
                        if (name.startsWith("omx.ffmpeg.")) {
                            softwareOnly = true;
                        } else {
                            // Both conditions are needed here: an omx.sec. name without .sw. falls
                            // through to the later omx. rule and counts as hardware.
                            if (name.startsWith("omx.sec.") && name.contains(".sw.")) {
                                softwareOnly = true;
                            } else {
                                if (name.equals(last)) {
                                    softwareOnly = true;
                                } else {
                                    if (name.startsWith("c2.android.")) {
                                        softwareOnly = true;
                                    } else {
                                        if (name.startsWith("c2.google.")) {
                                            softwareOnly = true;
                                        } else {
                                            // Any remaining omx. or c2. name is taken as hardware.
                                            // A name with neither prefix is software-only, so
                                            // omx.vendor.avc.decoder passes while foo.decoder
                                            // fails.
                                            if (name.startsWith("omx.")) {
                                                softwareOnly = false;
                                            } else {
                                                softwareOnly = name.startsWith("c2.") ? false : true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                softwareOnly = true;
            }
        }
        return !softwareOnly;
    }
}
