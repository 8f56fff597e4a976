/*
 * Supplier that answers one of three camera queries against the CameraInfoHolder it wraps, picked
 * by the kind passed to the constructor. Kind 0 reports whether a capability value is present,
 * kind 1 picks the largest stream size, and every other kind lists the high-speed video sizes.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import java.util.Iterator;
import java.util.List;

public final class CameraCapabilityQuery implements Supplier2 {
    public final int kind;
    public final CameraInfoHolder source;

    public CameraCapabilityQuery(CameraInfoHolder info, int switchingField) {
        this.kind = switchingField;
        this.source = info;
    }

    @Override
    public final Object get() {
        int switchingField = this.kind;
        CameraInfoHolder metadata = this.source;
        switch (switchingField) {
            case 0: {
                // A null capability array leaves the result false; otherwise the loop stops at the
                // first entry equal to 9.
                int[] capabilities = (int[]) metadata.characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                boolean isPrivateReproSupported = false;
                if (capabilities != null) {
                    for (int capability : capabilities) {
                        if (capability == 9) {
                            isPrivateReproSupported = true;
                            break;
                        }
                    }
                }
                return isPrivateReproSupported;
            }
            case 1: {
                List metadataSourceInfo = (List) metadata.sizes.getValue();
                // An empty size list is treated like no list, so the method returns null rather
                // than picking a size.
                List nonEmptySizes = metadataSourceInfo.isEmpty() ? null : metadataSourceInfo;
                Size targetSize = null;
                if (nonEmptySizes != null) {
                    Iterator it = nonEmptySizes.iterator();
                    if (it.hasNext()) {
                        Object accumulator = it.next();
                        if (it.hasNext()) {
                            Size currentMax = (Size) accumulator;
                            int maxArea = SizeUtil.area(currentMax);
                            do {
                                Object candidate = it.next();
                                Size candidateSize = (Size) candidate;
                                int candidateArea = SizeUtil.area(candidateSize);
                                // Strict comparison keeps the earliest size on ties; for 640x480,
                                // 1920x1080 and 1280x720 the areas are 307200, 2073600 and 921600,
                                // so 1920x1080 is returned.
                                if (maxArea < candidateArea) {
                                    accumulator = candidate;
                                    maxArea = candidateArea;
                                }
                            } while (it.hasNext());
                        }
                        targetSize = (Size) accumulator;
                    } else {
                        ErrorFormatter.emptyCollection();
                    }
                }
                return targetSize;
            }
            default: {
                Size[] highSpeedVideoSizes = metadata.characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                        .getHighSpeedVideoSizes();
                // A null array from the stream configuration map becomes the shared empty list, so
                // this branch returns a List rather than null.
                return highSpeedVideoSizes != null ? java.util.Arrays.asList(highSpeedVideoSizes) : EmptyList.INSTANCE;
            }
        }
    }
}
