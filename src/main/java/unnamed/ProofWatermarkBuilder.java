/*
 * Turns capture data and display settings into an ordered list of watermark lines, each a
 * TypedNamePair tagged with a TextRole and wrapped in a ConstraintList. buildWatermarkLines
 * appends lines in a fixed order: date and integrity row, proof ID, time zone, hash, creator
 * alias, GPS accuracy, group, sequence, footer, device model, then branding. Each line appears
 * only when its setting is on and its value is usable. Labels come from string resources through
 * the stored Context, and pending captures show a placeholder for values not yet known. The static
 * helpers format location fields and the device name.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.velretor.photoflowinspector.proofcamera.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds the watermark lines shown on a proof capture.
 */
public final class ProofWatermarkBuilder {

    /**
     * Used only for string resource lookups.
     */
    public final Context context;

    public ProofWatermarkBuilder(Context context) {
        this.context = context;
    }

    public ConstraintList buildWatermarkLines(
            String proofId,
            Date captureTime,
            LocationInfo location,
            String imageSha256,
            String creatorAlias,
            ProofLayerSettings settings,
            String groupId,
            int captureSequence,
            boolean showBranding,
            boolean isPending
    ) {

        // Looked up by name rather than by R constant, so a missing resource falls back to the
        // given text.
        String pendingValue = getStringResOrDefault("ui_capture_pending", "Set when captured");

        // Branding forces the title into the footer through settings.withTitle(); when branding is
        // off or the title is already on, the settings are used as given.
        ProofLayerSettings effectiveSettings = (showBranding && !settings.showTitle)
                ? settings.withTitle()
                : settings;

        List<TypedNamePair> watermarkItems = new ArrayList<>();
        TextRole tertiary = TextRole.TERTIARY;

        // 1. DATE / INTEGRITY (Primary Row)
        String formattedDate = null;
        if (effectiveSettings.showDate) {
            formattedDate = DateTextFormatter.format(captureTime, effectiveSettings.dateFormat, Locale.getDefault());
        }

        String integrityBadge = null;
        if (effectiveSettings.showIntegrity) {
            if (isPending) {
                integrityBadge = pendingValue;
            } else {
                integrityBadge = getStringResOrDefault("proof_camera_integrity_short", "Protected");
            }
        }

        // With a date, the date is PRIMARY and the badge becomes a STATUS secondary, whose text is
        // null when integrity is off; with only a badge, the badge becomes the primary text with
        // the STATUS role and there is no secondary.
        if (formattedDate != null || integrityBadge != null) {
            String primaryText;
            TextRole primaryLabel;
            String secondaryText = null;
            TextRole secondaryLabel = null;

            if (formattedDate != null) {
                primaryText = formattedDate;
                primaryLabel = TextRole.PRIMARY;
                secondaryText = integrityBadge;
                secondaryLabel = TextRole.STATUS;
            } else {
                // If only integrity exists, promote it to Primary Row
                primaryText = integrityBadge;
                primaryLabel = TextRole.STATUS;
            }
            watermarkItems.add(new TypedNamePair(primaryText, primaryLabel, secondaryText, secondaryLabel));
        }

        // 2. PROOF ID
        if (effectiveSettings.showProofId) {
            String idLabel = context.getString(R.string.proof_layer_proof_id);
            // While pending, the proof ID is replaced by the placeholder.
            watermarkItems.add(createLine(idLabel + ": " + (isPending ? pendingValue : proofId), TextRole.SECONDARY));
        }

        // 3. TIME ZONE
        if (effectiveSettings.showTimeZone) {
            String tzLabel = context.getString(R.string.proof_layer_time_zone);
            TimeZone tz = TimeZone.getDefault();
            // Daylight time is checked at the capture instant, not the current time, to pick the
            // matching short name; a blank name falls back to the zone ID.
            boolean isDst = tz.inDaylightTime(captureTime);
            String tzDisplayName = tz.getDisplayName(isDst, TimeZone.SHORT, Locale.getDefault());
            if (tzDisplayName == null || tzDisplayName.trim().isEmpty()) {
                tzDisplayName = tz.getID();
            }
            watermarkItems.add(createLine(tzLabel + ": " + tzDisplayName, tertiary));
        }

        // 4. EXTRA LINES, ACCURACY
        if (effectiveSettings.showImageHash && imageSha256 != null) {
            watermarkItems.add(createLine(imageSha256, tertiary));
        }

        if (effectiveSettings.showCreatorAlias && creatorAlias != null) {
            watermarkItems.add(createLine(creatorAlias, tertiary));
        }

        // Accuracy is rounded to whole metres, e.g. 12.6 becomes "13 m"; location is dereferenced
        // here, so it must not be null when this setting is on.
        if (effectiveSettings.showGpsAccuracy && (Float) location.accuracy != null) {
            String accLabel = context.getString(R.string.proof_layer_gps_accuracy);
            String accValue = String.format(Locale.getDefault(), "%.0f m", (Float) location.accuracy);
            watermarkItems.add(createLine(accLabel + ": " + accValue, tertiary));
        }

        // 5. GROUP & SEQUENCE
        if (effectiveSettings.showGroupId && (isPending || groupId != null)) {
            String groupLabel = context.getString(R.string.proof_layer_group_id);
            watermarkItems.add(createLine(groupLabel + ": " + (isPending ? pendingValue : groupId), tertiary));
        }

        if (effectiveSettings.showCaptureSequence && (isPending || captureSequence > 0)) {
            String seqLabel = context.getString(R.string.proof_layer_capture_sequence);
            watermarkItems.add(createLine(seqLabel + ": " + (!isPending ? captureSequence : pendingValue), tertiary));
        }

        // 6. FOOTER (Title | Version)
        List<String> footerParts = new ArrayList<>();
        if (effectiveSettings.showTitle) {
            String providerName = context.getString(R.string.proof_camera_title);
            footerParts.add(providerName);
        }
        if (effectiveSettings.showAppVersion) {
            String versionLabel = context.getString(R.string.proof_layer_app_version);
            footerParts.add(versionLabel + ": " + "2.0.0");
        }
        // Title and version share one line, joined by a bar with two spaces on each side when both
        // are on.
        if (!footerParts.isEmpty()) {
            String footerText = TextUtils.join("  |  ", footerParts);
            watermarkItems.add(createLine(footerText, tertiary));
        }

        // 7. DEVICE MODEL
        String deviceModelName = getDeviceName();
        if (effectiveSettings.showDeviceModel && !deviceModelName.isEmpty()) {
            String deviceLabel = context.getString(R.string.proof_layer_device_model);
            watermarkItems.add(createLine(deviceLabel + ": " + deviceModelName, tertiary));
        }

        // 8. BRANDING
        if (showBranding) {
            // Branding is the last line whenever it is enabled.
            watermarkItems.add(createLine("PhotoProof it\u2122 · Proof Camera", TextRole.WATERMARK));
        }

        return new ConstraintList(watermarkItems);
    }

    /**
     * Returns the trimmed description, or null when the description is null or only whitespace.
     */
    public static String trimDescription(LocationInfo location) {
        String desc = (String) location.description;
        if (desc == null || desc.trim().isEmpty()) {
            return null;
        }
        return ((String) location.description).trim();
    }

    /**
     * Locale.US keeps a dot as the decimal separator on any device: latitude 12.3456789 and
     * longitude -4.5 give "12.34568, -4.50000". Returns null when either coordinate is missing.
     */
    public static String formatCoordinates(LocationInfo location) {
        if ((Double) location.latitude != null && (Double) location.longitude != null) {
            return String.format(Locale.US, "%.5f, %.5f", (Double) location.latitude, (Double) location.longitude);
        }
        return null;
    }

    /**
     * Avoids repeating the maker when the model already starts with it, ignoring case: maker Acme
     * with model acme X1 gives acme X1, and with model X1 gives Acme X1. No maker returns the
     * model, which may be empty.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
        String model = Build.MODEL == null ? "" : Build.MODEL.trim();
        if (manufacturer.isEmpty()) {
            return model;
        }
        if (model.toLowerCase(Locale.US).startsWith(manufacturer.toLowerCase(Locale.US))) {
            return model;
        }
        return (manufacturer + " " + model).trim();
    }

    /**
     * getIdentifier returns 0 when no string resource has that name.
     */
    private String getStringResOrDefault(String resName, String defaultValue) {
        int resId = context.getResources().getIdentifier(resName, "string", context.getPackageName());
        return resId == 0 ? defaultValue : context.getString(resId);
    }

    /**
     * Builds a single-part line with no secondary text or role.
     */
    public static TypedNamePair createLine(String value, TextRole labelType) {
        return new TypedNamePair(value, labelType, null, null);
    }
}
