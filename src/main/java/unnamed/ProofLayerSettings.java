package unnamed;

/**
 * Which lines the proof layer (the stamp burnt into each proof) shows, and the timestamp format
 * (1 to 4, see DateTextFormatter). The flags come in the order of the stored preferences:
 * time, proof id, integrity, location (image hash line), coordinates (creator line), app name
 * (title), device model, app version, time zone, GPS accuracy, group id and capture sequence.
 */
public final class ProofLayerSettings {
    public final boolean showDate;
    public final boolean showProofId;
    public final boolean showIntegrity;
    public final boolean showImageHash;
    public final boolean showCreatorAlias;
    public final boolean showTitle;
    public final boolean showDeviceModel;
    public final boolean showAppVersion;
    public final boolean showTimeZone;
    public final boolean showGpsAccuracy;
    public final boolean showGroupId;
    public final boolean showCaptureSequence;
    public final int dateFormat;

    public ProofLayerSettings(boolean showDate, boolean showProofId, boolean showIntegrity, boolean showImageHash,
                              boolean showCreatorAlias, boolean showTitle, boolean showDeviceModel, boolean showAppVersion,
                              boolean showTimeZone, boolean showGpsAccuracy, boolean showGroupId, boolean showCaptureSequence,
                              int dateFormat) {
        this.showDate = showDate;
        this.showProofId = showProofId;
        this.showIntegrity = showIntegrity;
        this.showImageHash = showImageHash;
        this.showCreatorAlias = showCreatorAlias;
        this.showTitle = showTitle;
        this.showDeviceModel = showDeviceModel;
        this.showAppVersion = showAppVersion;
        this.showTimeZone = showTimeZone;
        this.showGpsAccuracy = showGpsAccuracy;
        this.showGroupId = showGroupId;
        this.showCaptureSequence = showCaptureSequence;
        this.dateFormat = dateFormat;
    }

    /** The same settings with the title line on, as branding requires. */
    public ProofLayerSettings withTitle() {
        return new ProofLayerSettings(showDate, showProofId, showIntegrity, showImageHash, showCreatorAlias, true,
                showDeviceModel, showAppVersion, showTimeZone, showGpsAccuracy, showGroupId, showCaptureSequence, dateFormat);
    }
}
