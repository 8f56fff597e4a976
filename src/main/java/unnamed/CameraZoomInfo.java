/*
 * Holds a fixed snapshot of one camera's lens and zoom data, built by create from a LensFacing
 * camera info. create reads the current zoom state, the Camera2 id and the available focal
 * lengths, turns the lens-facing code into text, and picks the smallest usable focal length. Any
 * value it cannot get is stored as NaN, or as null for the focal lengths. The two has-methods test
 * those stored values, and describe renders them on one line of text.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import java.util.Arrays;

public final class CameraZoomInfo {
    public final LensFacing cameraInfo;
    public final String lensFacing;
    public final String camera2Id;
    public final float[] focalLengths;
    public final float minFocalLength;
    public final float minZoomRatio;
    public final float maxZoomRatio;
    public final float currentZoomRatio;

    public CameraZoomInfo(LensFacing info, String lensFacing, String camera2Id,
                          float[] focalLengths, float minFocal, float minZoom, float maxZoom, float currentZoom) {
        this.cameraInfo = info;
        this.lensFacing = lensFacing;
        this.camera2Id = camera2Id;
        // The array is cloned so that later changes to the caller's array cannot alter this
        // snapshot; null stays null.
        this.focalLengths = focalLengths == null ? null : focalLengths.clone();
        this.minFocalLength = minFocal;
        this.minZoomRatio = minZoom;
        this.maxZoomRatio = maxZoom;
        this.currentZoomRatio = currentZoom;
    }

    public static CameraZoomInfo create(LensFacing info) {
        // getValue may return null; the zoom ratios below then become NaN.
        ZoomState zoom = (ZoomState) info.getZoomState().getValue();
        String cameraId;
        float[] focalLengths = null;
        // Any RuntimeException here, for example a ClassCastException from the casts, leaves
        // focalLengths null and stores the exception's simple class name in cameraId, such as
        // "unavailable:ClassCastException".
        try {
            LensFacing implInfo = info.getImplementation();
            ArgumentChecks.checkArgument("CameraInfo doesn't contain Camera2 implementation.",
                    implInfo instanceof Camera2Info);
            Camera2Info camera2 = (Camera2Info) ((Camera2Info) implInfo).cameraInfo.impl;
            cameraId = camera2.cameraId;
            CameraCharacteristics.Key<float[]> focalKey = CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS;
            focalLengths = (float[]) camera2.characteristics.get(focalKey);
        } catch (RuntimeException e) {
            cameraId = "unavailable:" + e.getClass().getSimpleName();
        }
        int facing = info.getLensFacing();
        String lensFacing;
        // Code 1 becomes "back" and 0 becomes "front"; any other code is kept as its digits, so 2
        // becomes "2".
        if (facing == 1) {
            lensFacing = "back";
        } else if (facing == 0) {
            lensFacing = "front";
        } else {
            lensFacing = String.valueOf(facing);
        }
        float minFocal = Float.NaN;
        // Skips zero, negative, NaN and infinite entries. For {0, 4.2, 2.1} the result is 2.1. If
        // no entry is usable the start value MAX_VALUE is left and is turned back into NaN, as it
        // is for a null or empty array.
        if (focalLengths != null && focalLengths.length != 0) {
            minFocal = Float.MAX_VALUE;
            for (float focal : focalLengths) {
                if (focal > 0f && !Float.isNaN(focal) && !Float.isInfinite(focal)) {
                    minFocal = Math.min(minFocal, focal);
                }
            }
            if (minFocal == Float.MAX_VALUE) {
                minFocal = Float.NaN;
            }
        }
        // With no zoom state, all three ratios are NaN.
        float minZoom = zoom == null ? Float.NaN : zoom.getMinZoomRatio();
        float maxZoom = zoom == null ? Float.NaN : zoom.getMaxZoomRatio();
        float currentZoom = zoom == null ? Float.NaN : zoom.getZoomRatio();
        return new CameraZoomInfo(info, lensFacing, cameraId, focalLengths, minFocal, minZoom, maxZoom, currentZoom);
    }

    /**
     * False when create found no usable focal length.
     */
    public final boolean hasFocalLength() {
        return !Float.isNaN(minFocalLength) && !Float.isInfinite(minFocalLength);
    }

    /**
     * True only for a finite minimum ratio strictly between 0 and 1, so 0.6 passes while 1.0, 0
     * and NaN do not.
     */
    public final boolean hasZoomOutRange() {
        return !Float.isNaN(minZoomRatio) && !Float.isInfinite(minZoomRatio)
                && minZoomRatio > 0f && minZoomRatio < 1f;
    }

    public final String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("lensFacing=").append(lensFacing);
        sb.append(" camera2Id=").append(camera2Id);
        // A null focal length array is printed as "unknown" instead of "null".
        sb.append(" focalLengths=").append(focalLengths == null ? "unknown" : Arrays.toString(focalLengths));
        sb.append(" minZoomRatio=").append(minZoomRatio);
        sb.append(" maxZoomRatio=").append(maxZoomRatio);
        sb.append(" currentZoomRatio=").append(currentZoomRatio);
        return sb.toString();
    }
}
