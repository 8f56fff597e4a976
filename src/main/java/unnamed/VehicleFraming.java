package unnamed;

import android.graphics.RectF;

/** Where the vehicle sits in the frame (normalized bounds) and which framing checks pass. */
public final class VehicleFraming {
    public final boolean visible;
    public final boolean fullLikely;
    public final boolean edgeClipping;
    public final boolean sideOk;
    public final boolean frontRearOk;
    public final String reason;
    public final RectF bounds;
    public final float sideFrontCoverage;
    public final float sideRearCoverage;
    public final float sideCombinedCoverage;
    public final boolean wideAngle;
    public final float preferredCenterY;
    public final float centerYOffset;
    public final int captureProfile;

    public VehicleFraming(boolean visible, boolean fullLikely, boolean edgeClipping, boolean sideOk,
                          boolean frontRearOk, String reason, RectF bounds, float sideFrontCoverage,
                          float sideRearCoverage, float sideCombinedCoverage, boolean wideAngle,
                          float preferredCenterY, float centerYOffset, int captureProfile) {
        this.visible = visible;
        this.fullLikely = fullLikely;
        this.edgeClipping = edgeClipping;
        this.sideOk = sideOk;
        this.frontRearOk = frontRearOk;
        this.reason = reason;
        this.bounds = bounds;
        this.sideFrontCoverage = sideFrontCoverage;
        this.sideRearCoverage = sideRearCoverage;
        this.sideCombinedCoverage = sideCombinedCoverage;
        this.wideAngle = wideAngle;
        this.preferredCenterY = preferredCenterY;
        this.centerYOffset = centerYOffset;
        this.captureProfile = captureProfile;
    }
}
