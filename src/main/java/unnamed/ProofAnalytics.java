/*
 * Builds and sends analytics events about proof situations, defining fixed parameter keys and, for
 * enumerated keys, the registered set of accepted strings. The static block fills allowedValues
 * when the class loads, so the table is complete before any method runs. logSituationOpened
 * derives media counts through buildMediaCounts, adds an entry point and a content age bucket, and
 * passes the Bundle to logEvent, which hands the send to runIfEnabled where any Exception is
 * swallowed. failureCategory maps a throwable to one of the failure_category strings.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class ProofAnalytics {

    /**
     * Event name sent by logSituationOpened.
     */
    public static final String EVENT_SITUATION_OPENED = "proof_situation_opened";

    public static final String PARAM_ENTRY_POINT = "entry_point";
    public static final String PARAM_MEDIA_COUNT = "media_count";
    public static final String PARAM_PHOTO_COUNT = "photo_count";
    public static final String PARAM_VIDEO_COUNT = "video_count";
    public static final String PARAM_MEDIA_TYPE = "media_type";
    public static final String PARAM_MEDIA_COMPOSITION = "media_composition";
    public static final String PARAM_IS_FIRST_CAPTURE = "is_first_capture";
    public static final String PARAM_IS_FIRST_SITUATION = "is_first_situation";
    public static final String PARAM_HAS_NOTES = "has_notes";
    public static final String PARAM_IS_FIRST_OWN_VIEW = "is_first_own_view";
    public static final String PARAM_IS_RECOMPLETION = "is_recompletion";
    public static final String PARAM_ENTITLEMENT_STATE = "entitlement_state";
    public static final String PARAM_EXPORT_ACCESS = "export_access";
    public static final String PARAM_REQUESTED_ACTION = "requested_action";
    public static final String PARAM_FORMAT = "format";
    public static final String PARAM_DURATION_MS = "duration_ms";
    public static final String PARAM_FAILURE_CATEGORY = "failure_category";
    public static final String PARAM_TRIGGER = "trigger";
    public static final String PARAM_REPORT_STATE = "report_state";
    public static final String PARAM_REPORT_KIND = "report_kind";
    public static final String PARAM_RESULT_COUNT = "result_count";
    public static final String PARAM_CONTENT_AGE_BUCKET = "content_age_bucket";
    public static final String PARAM_FREE_EXPORT_USED = "free_export_used";
    public static final String PARAM_FREE_EXPORT_STATE = "free_export_state";
    public static final String PARAM_PRICE_STATE = "price_state";
    public static final String PARAM_RESULT = "result";
    public static final String PARAM_PURCHASE_ORIGIN = "purchase_origin";
    public static final String PARAM_HISTORY_COHORT = "history_cohort";

    public static final Object LOCK = new Object();
    /**
     * Keys whose values are numbers, such as the three counts buildMediaCounts writes; none of
     * them has an entry in allowedValues.
     */
    public static final HashSet<String> COUNT_PARAMS = new HashSet<>(Arrays.asList(
        PARAM_MEDIA_COUNT,
        PARAM_PHOTO_COUNT,
        PARAM_VIDEO_COUNT,
        PARAM_DURATION_MS,
        PARAM_RESULT_COUNT
    ));
    /**
     * Keys carrying boolean flags; like the count keys, none of them is registered in
     * allowedValues.
     */
    public static final HashSet<String> BOOLEAN_PARAMS = new HashSet<>(Arrays.asList(
        PARAM_IS_FIRST_CAPTURE,
        PARAM_IS_FIRST_SITUATION,
        PARAM_HAS_NOTES,
        PARAM_IS_FIRST_OWN_VIEW,
        PARAM_IS_RECOMPLETION,
        PARAM_FREE_EXPORT_USED
    ));
    /**
     * Maps each enumerated parameter key to its accepted strings, filled by the static block
     * below.
     */
    public static final HashMap<String, HashSet<String>> allowedValues = new HashMap<>();

    static {
        // Runs once when the class is initialized, so every lookup through allowedValues sees the
        // full table.
        registerAllowedValues(
            PARAM_ENTRY_POINT,
            "capture",
            "gallery",
            "search",
            "detail",
            "selection",
            "media_return",
            "summary",
            "onboarding",
            "unknown",
            "pro_button",
            "proof_layer",
            "share",
            "save"
        );
        registerAllowedValues(PARAM_MEDIA_TYPE, "photo", "video");
        // These four strings are exactly the composition values buildMediaCounts can produce.
        registerAllowedValues(
            PARAM_MEDIA_COMPOSITION,
            "none",
            "photo",
            "video",
            "mixed"
        );
        registerAllowedValues(
            PARAM_ENTITLEMENT_STATE,
            "checking",
            "free",
            "pro"
        );
        registerAllowedValues(
            PARAM_EXPORT_ACCESS,
            "free_trial",
            "pro"
        );
        registerAllowedValues(
            PARAM_REQUESTED_ACTION,
            "create",
            "share_pdf",
            "share_zip",
            "validate",
            "general",
            "package",
            "share",
            "save",
            "watermark"
        );
        // Includes the four strings failureCategory returns, plus further categories.
        registerAllowedValues(
            PARAM_FAILURE_CATEGORY,
            "missing_file",
            "invalid_file",
            "io",
            "unavailable",
            "unknown",
            "no_network",
            "service_unavailable",
            "timeout",
            "invalid_timestamp_response",
            "trust_validation",
            "invalid_package",
            "generic"
        );
        registerAllowedValues(
            PARAM_TRIGGER,
            "pro_button",
            "offer_card",
            "locked_export",
            "locked_media_share",
            "locked_media_save",
            "watermark",
            "unknown"
        );
        registerAllowedValues(
            PARAM_FORMAT,
            "pdf",
            "media",
            "zip"
        );
        registerAllowedValues(
            PARAM_REPORT_STATE,
            "current",
            "previous"
        );
        registerAllowedValues(
            PARAM_REPORT_KIND,
            "own",
            "sample",
            "own_preview"
        );
        // Matches the five buckets logSituationOpened chooses from.
        registerAllowedValues(
            PARAM_CONTENT_AGE_BUCKET,
            "today",
            "1_7_days",
            "8_30_days",
            "over_30_days",
            "unknown"
        );
        registerAllowedValues(
            PARAM_FREE_EXPORT_STATE,
            "available",
            "in_progress",
            "used"
        );
        registerAllowedValues(
            PARAM_PRICE_STATE,
            "loading",
            "ready",
            "error"
        );
        registerAllowedValues(
            PARAM_RESULT,
            "success",
            "pending",
            "cancel",
            "error",
            "restored",
            "owned",
            "not_owned"
        );
        registerAllowedValues(
            PARAM_PURCHASE_ORIGIN,
            "purchase",
            "pending_resolution",
            "explicit_restore",
            "automatic_check"
        );
        registerAllowedValues(
            PARAM_HISTORY_COHORT,
            "new_install",
            "existing_install"
        );
    }

    /**
     * Wraps the arguments in an ActionRunnable with tag 27 and hands it to runIfEnabled, so an
     * Exception thrown while it runs does not reach the caller.
     */
    public static void logEvent(Context context, Bundle params, String eventName) {
        runIfEnabled(new ActionRunnable(params, eventName, context, 27));
    }

    /**
     * FileNotFoundException is a subclass of IOException, so it must be tested first or missing
     * files would be reported as io. A null throwable fails every instanceof and yields unknown.
     */
    public static String failureCategory(Throwable throwable) {
        if (throwable instanceof FileNotFoundException) {
            return "missing_file";
        }
        if (throwable instanceof IOException) {
            return "io";
        }
        if (throwable instanceof IllegalArgumentException) {
            return "invalid_file";
        }
        return "unknown";
    }

    /**
     * Every item that is not a video counts as a photo. Example: three items with one video give
     * media_count 3, photo_count 2, video_count 1 and mixed; an empty list gives zeros and none.
     */
    public static Bundle buildMediaCounts(List<MediaItem> items) {
        int videoCount = 0;
        for (MediaItem item : items) {
            if (item.isVideo()) {
                videoCount++;
            }
        }
        int photoCount = items.size() - videoCount;
        String composition;
        if (items.size() == 0) {
            composition = "none";
        } else if (videoCount == 0) {
            composition = "photo";
        } else if (videoCount == items.size()) {
            composition = "video";
        } else {
            composition = "mixed";
        }
        return AnalyticsLogger.params(
            PARAM_MEDIA_COUNT, items.size(),
            PARAM_PHOTO_COUNT, photoCount,
            PARAM_VIDEO_COUNT, videoCount,
            PARAM_MEDIA_COMPOSITION, composition
        );
    }

    /**
     * Runs the task inside a catch of Exception so analytics failures never interrupt the caller;
     * Errors still propagate.
     */
    public static void runIfEnabled(Runnable task) {
        try {
            if ("proofcamera".equalsIgnoreCase("proofcamera".toLowerCase())) {
                task.run();
            }
        } catch (Exception ignored) {
            // Il tracciamento non deve interrompere il flusso principale.
        }
    }

    public static void logSituationOpened(
        ProofCameraActivity context,
        List<MediaItem> items,
        String entryPoint
    ) {
        // An empty selection logs nothing at all.
        if (items.isEmpty()) {
            return;
        }
        Bundle params = buildMediaCounts(items);
        params.putString(PARAM_ENTRY_POINT, entryPoint);
        // Starts at Long.MAX_VALUE so any included item's time replaces it through the min.
        long earliestCaptureMillis = Long.MAX_VALUE;
        for (MediaItem item : items) {
            // Only included items set the age, while the counts above cover every item.
            if (item.included) {
                Date captureAt = item.capturedAt;
                // Uses the capture time when present and otherwise the creation time.
                long millis = captureAt == null
                    ? item.createdAt.getTime()
                    : captureAt.getTime();
                earliestCaptureMillis = Math.min(earliestCaptureMillis, millis);
            }
        }
        // With no included item the sentinel remains; mapping it to 0 sends it to the unknown
        // bucket below.
        if (earliestCaptureMillis == Long.MAX_VALUE) {
            earliestCaptureMillis = 0L;
        }
        long nowMillis = System.currentTimeMillis();
        String bucket;
        // Zero, negative and future timestamps give unknown rather than a negative or meaningless
        // age.
        if (earliestCaptureMillis <= 0L || earliestCaptureMillis > nowMillis) {
            bucket = "unknown";
        } else {
            LocalDate today = Instant.ofEpochMilli(nowMillis)
                .atZone(ZoneId.systemDefault())
                .toLocalDate();
            LocalDate captureDate = Instant.ofEpochMilli(earliestCaptureMillis)
                .atZone(ZoneId.systemDefault())
                .toLocalDate();
            // Age counts calendar dates in the device time zone, not 24-hour spans: a capture at
            // 23:50 yesterday seen at 00:10 today is 1 day old and lands in 1_7_days.
            long ageDays = ChronoUnit.DAYS.between(captureDate, today);
            // Boundaries: 0 is today, 1–7 and 8–30 are inclusive ranges, and 31 or more is
            // over_30_days.
            if (ageDays == 0L) {
                bucket = "today";
            } else if (ageDays <= 7L) {
                bucket = "1_7_days";
            } else if (ageDays <= 30L) {
                bucket = "8_30_days";
            } else {
                bucket = "over_30_days";
            }
        }
        params.putString(PARAM_CONTENT_AGE_BUCKET, bucket);
        logEvent(context, params, EVENT_SITUATION_OPENED);
    }

    /**
     * Repeated values collapse in the set, and registering a key again replaces its earlier set
     * rather than adding to it.
     */
    public static void registerAllowedValues(String parameter, String... values) {
        HashSet<String> allowed = new HashSet<>(Arrays.asList(values));
        allowedValues.put(parameter, allowed);
    }
}
