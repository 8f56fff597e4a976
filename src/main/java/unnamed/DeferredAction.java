package unnamed;

import android.view.MenuItem;
import android.view.View;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;
import com.velretor.photoflowinspector.ui.review.SessionReviewActivity;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Work posted for later on the session review, chosen by kind. 0 hides the demo overlay once it
 * has faded out, 2 pulses the create-report button to point at it, 4 shows the demo overlay for
 * the current stage (a card first, then a tip on the report button). Kind 21 collects the subject
 * fields confirmed before an export, saves them and opens the report. Kind 16 formats proof
 * capture times for an export. Kind 29 reads RGB pixels of a YUV_420_888 camera frame for the
 * detector. Kind 13 takes the choice of a situation's menu on the proof camera.
 */
public final class DeferredAction implements Runnable, ItemCollector, MenuItem.OnMenuItemClickListener {
    public final Object host;
    public final int kind;
    public final Object payload;

    public DeferredAction(Object host, int kind) {
        this(host, kind, null);
    }

    public DeferredAction(Object host, int kind, Object payload) {
        this.host = host;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (!(host instanceof SessionReviewActivity)) {
            android.util.Log.w("DeferredAction", "No work registered for kind " + kind);
            return;
        }
        SessionReviewActivity activity = (SessionReviewActivity) host;
        switch (kind) {
            case 0:
                if (activity.demoOverlay != null) {
                    activity.demoOverlay.setVisibility(View.GONE);
                    activity.demoOverlay.setAlpha(1f);
                }
                activity.demoStage = 2;
                return;
            case 2:
                View button = activity.createReportButton;
                if (button != null && button.isEnabled() && !activity.isFinishing()) {
                    button.animate().scaleX(1.06f).scaleY(1.06f).setDuration(160)
                            .withEndAction(() -> button.animate().scaleX(1f).scaleY(1f).setDuration(160).start())
                            .start();
                }
                return;
            case 4:
                showDemoStage(activity);
                return;
            default:
                android.util.Log.w("DeferredAction", "No work registered for kind " + kind);
        }
    }

    private static void showDemoStage(SessionReviewActivity activity) {
        if (activity.demoOverlay == null || activity.isFinishing()) {
            return;
        }
        activity.demoOverlay.setAlpha(1f);
        activity.demoOverlay.setVisibility(View.VISIBLE);
        if (activity.demoStage == 0) {
            if (activity.demoCard != null) {
                activity.demoCard.setVisibility(View.VISIBLE);
            }
            if (activity.demoTitle != null) {
                activity.demoTitle.setText(R.string.demo_tour_overlay_finish_title);
            }
            if (activity.demoBody != null) {
                activity.demoBody.setText(R.string.demo_tour_overlay_finish_body);
            }
            if (activity.demoButton != null) {
                activity.demoButton.setText(R.string.demo_tour_review_cta);
            }
            if (activity.firstThumbView != null) {
                activity.showTooltip(activity.firstThumbView, activity.getString(R.string.demo_tour_overlay_finish_extra));
            }
            return;
        }
        if (activity.demoCard != null) {
            activity.demoCard.setVisibility(View.GONE);
        }
        if (activity.createReportButton != null) {
            activity.showTooltip(activity.createReportButton, activity.getString(R.string.demo_tour_review_cta));
        }
    }

    /**
     * Kind 13: the situation menu of the proof camera (payload the ProofGroup). Item 1 renames the
     * situation; item 2 selects its proofs in the gallery.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ProofCameraActivity activity = (ProofCameraActivity) host;
        ProofGroup group = (ProofGroup) payload;
        ArrayList proofs = activity.getGroupItems(group.id);
        if (item.getItemId() == 1) {
            ItemSelection selection = new ItemSelection(group.id, group.name, null);
            selection.items.addAll(proofs);
            activity.showGroupRenameDialog(selection);
            return true;
        }
        for (Object proof : proofs) {
            activity.selectionState.selected.add(((MediaItem) proof).id);
        }
        activity.selectionState.active = true;
        if (activity.currentDialog != null) {
            activity.currentDialog.dismiss();
        }
        activity.showGalleryView();
        return true;
    }

    /** Kind 21: keeps the confirmed subject fields on the session, then opens the report. */
    @Override
    public void collect(ItemVisitor visitor) {
        SessionReviewActivity activity = (SessionReviewActivity) host;
        @SuppressWarnings("unchecked")
        Map<String, String> fields = new LinkedHashMap<>((Map<String, String>) payload);
        fields.putAll(visitor.fields);
        try {
            if (activity.sessionStore != null && activity.sessionStore.isEditable()) {
                activity.sessionStore.setSubjectFields(fields);
            }
        } catch (Exception e) {
            android.util.Log.w("SessionReview", "Could not save subject fields", e);
        }
        activity.openReport();
    }

    /**
     * Kind 29: the colour of frame pixel (x, y) as {r, g, b} in 0..255, converted from the frame's
     * Y, U and V planes with the BT.601 full-range formulas. Coordinates are clamped to the frame.
     */
    public int[] sampleRgb(int x, int y) {
        switch (kind) {
            case 29: {
                CameraFrame frame = (CameraFrame) payload;
                ImagePlane[] planes = frame.image.getPlanes();
                int px = Math.max(0, Math.min(frame.width - 1, x));
                int py = Math.max(0, Math.min(frame.height - 1, y));
                int luma = planes[0].buffer().get(py * planes[0].rowStride() + px * planes[0].pixelStride()) & 0xff;
                if (planes.length < 3) {
                    return new int[] {luma, luma, luma};
                }
                int cx = px / 2;
                int cy = py / 2;
                int u = (planes[1].buffer().get(cy * planes[1].rowStride() + cx * planes[1].pixelStride()) & 0xff) - 128;
                int v = (planes[2].buffer().get(cy * planes[2].rowStride() + cx * planes[2].pixelStride()) & 0xff) - 128;
                return new int[] {
                        clampChannel(luma + 1.402f * v),
                        clampChannel(luma - 0.344136f * u - 0.714136f * v),
                        clampChannel(luma + 1.772f * u),
                };
            }
            default:
                throw new IllegalStateException("No pixel source for kind " + kind);
        }
    }

    /**
     * Kind 16: a proof's capture time in the proof layer's timestamp format (payload holds the
     * settings), in the locale of the helper's context. A missing time reads "-".
     */
    public String format(Date date) {
        switch (kind) {
            case 16: {
                if (date == null) {
                    return "-";
                }
                Locale locale = ((ProofShareHelper) host).context.getResources().getConfiguration().getLocales().get(0);
                return DateTextFormatter.format(date, ((ProofLayerSettings) payload).dateFormat, locale);
            }
            default:
                throw new IllegalStateException("No date format for kind " + kind);
        }
    }

    private static int clampChannel(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
