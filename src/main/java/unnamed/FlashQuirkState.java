/*
 * Holds one enabled flag whose meaning depends on type. Most constructors set it from a camera
 * quirk lookup. One constructor sets it from the first bits of an AV1 frame header, to show
 * whether later frames may reference that frame. The two request scans can only return true while
 * enabled is set, and toString has its own text only for type 0. The static withFlashOff builds a
 * camera config copy with flash forced off and uses no instance state.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;

import unnamed.Preview3AThreadCrashQuirk;
import androidx.camera.camera2.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.camera2.compat.quirk.UseTorchAsFlashQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class FlashQuirkState implements Atom
{
    public static final FlashQuirkState ENABLED;
    public static final FlashQuirkState DISABLED;
    public final int type;
    public boolean enabled;
    
    static {
        // Both shared constants are type 0, so toString prints the negated flag: ENABLED gives
        // IncorrectFragmentation{expected=false}, DISABLED gives expected=true.
        ENABLED = new FlashQuirkState(0, true);
        DISABLED = new FlashQuirkState(0, false);
    }
    
    /**
     * Sets enabled when the matching quirk is registered. Type 6 checks
     * TorchIsClosedAfterImageCapturingQuirk and type 5 checks SurfaceOrderQuirk in the core list.
     * Every other type, including 0, checks StillCaptureFlashStopRepeatingQuirk.
     */
    public FlashQuirkState(final int type) {
        this.type = type;
        switch (type) {
            default: {
                this.enabled = (CameraDeviceQuirks.QUIRKS.get(StillCaptureFlashStopRepeatingQuirk.class) != null);
                return;
            }
            case 6: {
                this.enabled = (CameraDeviceQuirks.QUIRKS.get(TorchIsClosedAfterImageCapturingQuirk.class) != null);
                return;
            }
            case 5: {
                this.enabled = (CoreDeviceQuirks.QUIRKS.get(SurfaceOrderQuirk.class) != null);
                return;
            }
        }
    }
    
    public FlashQuirkState(final int type, final boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }
    
    /**
     * Always type 9, and enabled keeps its default false. defaultConstants must be a
     * HandlerFactory2 or the cast throws ClassCastException. Handlers are requested for the given
     * looper first, then for the main looper.
     */
    public FlashQuirkState(final Context context, final Looper looper, final DefaultConstants defaultConstants) {
        this.type = 9;
        final Object instance = StaticHolder.INSTANCE;
        context.getApplicationContext();
        final HandlerFactory2 handlerFactory2 = (HandlerFactory2)defaultConstants;
        handlerFactory2.create(looper, null);
        handlerFactory2.create(Looper.getMainLooper(), null);
    }
    
    // Peeks at the start of a frame header to decide whether later frames may depend on it.
    public FlashQuirkState(final SequenceHeader sequenceHeader, final Obu obu) throws UnsupportedFeatureException {
        this.type = 2;
        final int obuType = obu.type;
        final ByteBuffer payload = obu.payload;
        boolean enabled = false;
        // Only frame-header or full-frame OBUs, types 3 and 6 in AV1, pass the argument check.
        Assertions2.checkArgument(obuType == 6 || obuType == 3);
        // At most four bytes are copied through a read-only view, so the payload's position does
        // not move. Every field read below must fit in these 32 bits.
        final int min = Math.min(4, payload.remaining());
        final byte[] header = new byte[min];
        payload.asReadOnlyBuffer().get(header);
        final ByteBuffer2 byteBuffer2 = new ByteBuffer2(min, header);
        // Sequences with a reduced still-picture header reach the throw at the end instead.
        if (!sequenceHeader.reducedStillPictureHeader) {
            // A set first bit, AV1 show_existing_frame, means the header only repeats an existing
            // frame, so enabled is false.
            if (byteBuffer2.readBit()) {
                this.enabled = false;
            }
            else {
                // g is the 2-bit frame type and f the show_frame bit. A frame that is not shown is
                // taken as one that later frames use, so enabled is true.
                final int g = byteBuffer2.readBits(2);
                final boolean f = byteBuffer2.readBit();
                // Decoder model info, fixed screen-content tools, fixed integer MV and frame id
                // numbers change the bit layout, so those sequences are rejected rather than
                // parsed.
                if (sequenceHeader.decoderModelInfoPresent) {
                    throw new UnsupportedFeatureException();
                }
                if (!f) {
                    this.enabled = true;
                }
                else {
                    // Switch frames (3) and shown key frames (0) imply error resilience without
                    // reading a bit; other types read one.
                    final boolean errorResilient = g == 3 || g == 0 || byteBuffer2.readBit();
                    byteBuffer2.skipBit();
                    if (!sequenceHeader.chooseScreenContentTools) {
                        throw new UnsupportedFeatureException();
                    }
                    if (byteBuffer2.readBit()) {
                        if (!sequenceHeader.chooseIntegerMv) {
                            throw new UnsupportedFeatureException();
                        }
                        byteBuffer2.skipBit();
                    }
                    if (sequenceHeader.frameIdNumbersPresent) {
                        throw new UnsupportedFeatureException();
                    }
                    // Switch frames have no frame-size-override bit. The order hint then takes
                    // orderHintBits bits.
                    if (g != 3) {
                        byteBuffer2.skipBit();
                    }
                    byteBuffer2.skipBits(sequenceHeader.orderHintBits);
                    // The 3-bit primary reference field exists only for non-intra types (not 0 or
                    // 2) without error resilience.
                    if (g != 2 && g != 0 && !errorResilient) {
                        byteBuffer2.skipBits(3);
                    }
                    // Refresh flags default to all eight slots (255) for switch and key frames;
                    // other types read 8 bits. For example, an inter frame (g=1) reading 0 gives
                    // false, and reading 1 gives true.
                    int n = 255;
                    if (g != 3 && g != 0) {
                        n = byteBuffer2.readBits(8);
                    }
                    if (n != 0) {
                        enabled = true;
                    }
                    this.enabled = enabled;
                }
            }
            return;
        }
        throw new UnsupportedFeatureException();
    }
    
    public FlashQuirkState(final CameraConfigProvider provider, final int type) {
        this.type = type;
        switch (type) {
            default: {
                this.enabled = provider.contains(Preview3AThreadCrashQuirk.class);
                return;
            }
            case 7: {
                this.enabled = provider.contains(UseTorchAsFlashQuirk.class);
                return;
            }
        }
    }
    
    /**
     * Copies the template type, surfaces and options into a new builder. It then adds a capture
     * option setting FLASH_MODE to 0, the Camera2 off value.
     */
    public static CameraConfig withFlashOff(final CameraConfig cameraConfig) {
        final OptionBuilder optionBuilder = new OptionBuilder();
        optionBuilder.templateType = cameraConfig.templateType;
        final Iterator iterator = Collections.unmodifiableList(cameraConfig.surfaces).iterator();
        while (iterator.hasNext()) {
            optionBuilder.addSurface((SurfaceReleaser)iterator.next());
        }
        optionBuilder.addOptions(cameraConfig.options);
        final OptionsBuilder optionsBuilder = OptionsBuilder.create();
        optionsBuilder.insert(CaptureOptionConfig.optionFor(CaptureRequest.FLASH_MODE), 0);
        optionBuilder.addOptions(new CaptureOptionConfig(17, ConfigProvider.from(optionsBuilder)));
        return optionBuilder.build();
    }
    
    /**
     * True only when enabled and b are both set and some request has FLASH_MODE 2, the Camera2
     * torch mode. Requests without a flash mode are skipped, and an empty list gives false.
     */
    public boolean hasTorchRequest(final ArrayList list, final boolean b) {
        if (this.enabled && b) {
            final int size = list.size();
            int i = 0;
            while (i < size) {
                final Object value = list.get(i);
                ++i;
                final Integer n = ((CaptureRequest)value).get(CaptureRequest.FLASH_MODE);
                if (n != null && n == 2) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public void setEnabled(final boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
    }
    
    /**
     * Uses the same gate as hasTorchRequest, but matches AE modes 2 and 3, the Camera2 auto-flash
     * and always-flash modes. The AE mode is unboxed to int, so each request must carry one.
     */
    public boolean hasAeFlashRequest(final ArrayList list, final boolean b) {
        if (this.enabled && b) {
            final int size = list.size();
            int i = 0;
            while (i < size) {
                final Object value = list.get(i);
                ++i;
                final int intValue = ((CaptureRequest)value).get(CaptureRequest.CONTROL_AE_MODE);
                if (intValue == 2 || intValue == 3) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public String toString() {
        switch (this.type) {
            default: {
                return super.toString();
            }
            case 0: {
                return "IncorrectFragmentation{expected=" + (this.enabled ^ true) + "}";
            }
        }
    }
}
