/*
 * Builds and drives a report viewer dialog. It has a header with title, optional zoom controls and
 * a close button, then the page view, a navigation row with previous, next and the page label, and
 * a footer with an optional share button. Buttons and page changes run PreviewTask objects built
 * with this controller and a numeric code. Loading is queued on a single background thread, and
 * the volatile generation counter is bumped by both showLoading and scheduleRefresh. The dialog's
 * dismiss listener gets the lifecycle, the observer and the caller's dismiss action.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.velretor.photoflowinspector.proofcamera.R;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.json.JSONArray;

public final class ReportViewerController {

        public final Activity activity;
        public final File sourceFile;
        public final StringTable localizer;
        public final Consumer resultCallback;
        /**
         * A single thread, so queued load requests run one at a time, in the order submitted.
         */
        public final ExecutorService worker = Executors.newSingleThreadExecutor();
        public final ReportPageView pageView;
        public final TextView pageLabel;
        public final IconButton previousButton;
        public final IconButton nextButton;
        public final IconButton zoomInButton;
        public final IconButton zoomOutButton;
        public final LinearLayout footer;
        /**
         * Bound to the main looper; updateTask is posted and removed through it.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * The code 0 task: scheduleRefresh posts it after 120 ms, and showLoading removes any
         * pending post.
         */
        public final PreviewTask updateTask;
        public final PreviewTask hideTask;
        public MaterialButton shareButton;
        public ProofArchiveSummary reportBuilder;
        public LabelSupplier textSource;
        public JSONArray pageMetadata;
        public boolean autoFit = true;
        public int initialPage;
        public File reportFile;
        public Bitmap previewBitmap;
        public FileSupplier pageSource;
        public Consumer selectionListener = (Consumer) new IndexedConsumer(1);
        public boolean reportReady;
        public boolean loading;
        /**
         * Volatile, so a write on one thread is seen by reads on other threads.
         */
        public volatile boolean cancelled;
        public int pendingCount;
        /**
         * Bumped on each load and each refresh request; volatile for the same visibility reason.
         */
        public volatile int generation;

        public ReportViewerController(
                Activity activity,
                File sourceFile,
                StringTable localizer,
                Consumer resultCallback,
                Runnable onOpenPrevious,
                boolean previousPaywall,
                int initialPage,
                Runnable onDismiss) {
            // Starts in the loading state, so the zoom buttons stay disabled and scheduleRefresh
            // posts nothing until loading ends.
            this.loading = true;
            this.updateTask = new PreviewTask(this, 0);
            this.hideTask = new PreviewTask(this, 1);
            this.activity = activity;
            this.sourceFile = sourceFile;
            this.localizer = localizer;
            this.resultCallback = resultCallback;
            // Negative start pages are clamped; e.g. -3 becomes 0.
            this.initialPage = Math.max(0, initialPage);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(ColorResolver.getColor(activity, R.color.pf_gallery_background));
            LinearLayout header = new LinearLayout(activity);
            // 16 is Gravity.CENTER_VERTICAL.
            header.setGravity(16);
            header.setPadding(this.dp(8), this.dp(4), this.dp(8), this.dp(4));
            // With no source file the sample title is used; otherwise previousPaywall picks the
            // previous-report or report title.
            TextView title = ProPaywallPanel.createTextView(header, localizer.localize(sourceFile == null
                    ? "refine_sample_title"
                    : previousPaywall
                            ? "refine_previous_title"
                            : "refine_report_title"), false);
            title.setTextSize(16.0f);
            title.setPadding(this.dp(4), 0, this.dp(8), 0);
            title.setMaxLines(2);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setTooltipText(title.getText());
            title.setContentDescription(localizer.localize(sourceFile == null
                    ? "pro_ux_sample_notice"
                    : previousPaywall
                            ? "pro_ux_open_previous_report"
                            : "pro_ux_open_report"));
            // Zero width with weight 1 lets the title take whatever header width the buttons
            // leave.
            title.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
            // Resolved by name at runtime; getIdentifier returns 0 when no such style exists.
            int reviewTheme = activity.getResources().getIdentifier("ProofCameraReviewTheme", "style", activity.getPackageName());
            AlertDialogHolder dialog = new AlertDialogBuilder(activity, reviewTheme)
                    .create();
            this.pageView = new ReportPageView(activity);
            // Disabled from the start to match the initial loading state.
            this.pageView.setEnabled(false);
            this.pageView.setTag("report-page");
            this.pageView.setContentDescription(localizer.localize("pro_ux_open_report"));
            LinearLayout zoomControls = new LinearLayout(activity);
            zoomControls.setGravity(16);
            zoomControls.setTag("report-zoom-controls");
            // Zoom out uses task code 3 with no start margin, and zoom in uses code 4 with an 8 dp
            // margin.
            IconButton iconButton = this.createIconButton(zoomControls, R.drawable.ic_report_minus, "pro_ux_zoom_out", new PreviewTask(this, 3), 0);
            this.zoomOutButton = iconButton;
            this.zoomInButton = this.createIconButton(zoomControls, R.drawable.ic_report_plus, "pro_ux_zoom_in", new PreviewTask(this, 4), 8);
            LinearLayout navigation = new LinearLayout(activity);
            navigation.setGravity(16);
            navigation.setPadding(this.dp(8), this.dp(4), this.dp(8), this.dp(4));
            navigation.setTag("report-navigation");
            LinearLayout pageControls = new LinearLayout(activity);
            pageControls.setGravity(16);
            pageControls.setTag("report-page-controls");
            navigation.addView(pageControls, new LinearLayout.LayoutParams(0, -2, 1.0f));
            PreviewTask previousTask = new PreviewTask(this, 5);
            this.previousButton = this.createIconButton(pageControls, R.drawable.ic_report_previous, "pro_ux_previous_page", previousTask, 0);
            this.pageLabel = new TextView(activity);
            this.pageLabel.setTextSize(16.0f);
            this.pageLabel.setTextColor(ColorResolver.getColor(activity, R.color.pf_on_surface));
            this.pageLabel.setGravity(17);
            this.pageLabel.setPadding(this.dp(8), 0, this.dp(8), 0);
            pageControls.addView(this.pageLabel, new LinearLayout.LayoutParams(0, -2, 1.0f));
            this.nextButton = this.createIconButton(pageControls, R.drawable.ic_report_next, "pro_ux_next_page", new PreviewTask(this, 6), 0);
            // Label width measured with 99 for both format arguments, in the first locale of the
            // configuration.
            float labelWidth = this.pageLabel.getPaint().measureText(String.format(activity.getResources().getConfiguration().getLocales().get(0), localizer.localize("refine_page"), 99, 99));
            // On narrow screens the zoom controls move into the header row
            boolean compactControls = this.dp(activity.getResources().getConfiguration().screenWidthDp - 16) < labelWidth + (float) this.dp(232);
            // E.g. at density 2 on a 360 dp screen the free width is 688 px; with a 200 px label
            // the threshold is 200 + 464 = 664, so the controls stay in the navigation row.
            if (compactControls) {
                LinearLayout.LayoutParams zoomParams = new LinearLayout.LayoutParams(-2, -2);
                zoomParams.setMarginEnd(this.dp(8));
                header.addView(zoomControls, (ViewGroup.LayoutParams) zoomParams);
            } else {
                LinearLayout.LayoutParams zoomParams = new LinearLayout.LayoutParams(-2, -2);
                zoomParams.setMarginStart(this.dp(16));
                navigation.addView(zoomControls, (ViewGroup.LayoutParams) zoomParams);
            }
            // Added last, so it follows the zoom controls when they sit in the header.
            this.createIconButton(header, R.drawable.ic_report_close, "refine_close_report", new CloseClickListener(29, dialog), 8);
            root.addView(header);
            // Height 0 with weight 1 makes the page view fill the space between header and
            // navigation.
            root.addView(this.pageView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
            root.addView(navigation);
            this.footer = LayoutFactory.createFooter(activity);
            this.footer.setPadding(this.dp(16), 0, this.dp(16), this.dp(8));
            root.addView(this.footer);
            // The share button exists only when this action is given; updateTitle and showLoading
            // both allow for it being null.
            if (onOpenPrevious != null) {
                this.shareButton = ProPaywallPanel.createButton(this.footer, localizer.localize(previousPaywall
                        ? "pro_ux_share_previous_report"
                        : "pro_ux_share_report"), onOpenPrevious, false);
                this.shareButton.setTag("report-share-action");
                this.shareButton.setContentDescription(localizer.localize(previousPaywall
                        ? "pro_ux_share_previous_report"
                        : "pro_ux_share_report"));
            }
            // Page changes reported by the view run task code 7.
            this.pageView.changeListener = new PreviewTask(this, 7);
            SwitchRunnable dismiss = new SwitchRunnable(this, 19, onDismiss);
            // The activity must be a LifecycleOwner, otherwise this cast throws.
            androidx.lifecycle.Lifecycle lifecycle = ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle();
            DismissObserver observer = new DismissObserver(0, dialog);
            // The observer is added before the dismiss listener that receives it, along with the
            // lifecycle and the dismiss action.
            lifecycle.addObserver(observer);
            dialog.setOnDismissListener(new DismissRunner(lifecycle, observer, dismiss));
            dialog.show();
            LayoutFactory.attachContent(dialog, root);
        }

        /**
         * Rounds to the nearest pixel; e.g. 4 dp at density 2.625 is 10.5, which becomes 11.
         */
        public final int dp(int value) {
            return Math.round(value * this.activity.getResources().getDisplayMetrics().density);
        }

        /**
         * Adds a 48 dp square button with a label localized from the key and the given start
         * margin, and routes its clicks to onClick through a RunnableClickListener.
         */
        public final IconButton createIconButton(LinearLayout container, int iconResId, String localizableKey, Runnable onClick, int startMarginDp) {
            IconButton button = new IconButton(iconResId, this.activity, this.localizer.localize(localizableKey));
            int size = this.dp(48);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginStart(this.dp(startMarginDp));
            container.addView(button, params);
            button.setOnClickListener(new RunnableClickListener(onClick, 4));
            return button;
        }

        /**
         * Enters the loading state: disables navigation, zoom, share and the page view, shows the
         * loading text, then queues a load of initialPage on the worker.
         */
        public final void showLoading() {
            this.loading = true;
            this.generation++;
            // Keeps a delayed refresh from running while the load is in progress.
            this.mainHandler.removeCallbacks(this.updateTask);
            this.previousButton.setEnabled(false);
            this.nextButton.setEnabled(false);
            // Runs after loading is set to true, so both zoom buttons end up disabled.
            this.updateZoomButtons();
            if (this.shareButton != null) {
                this.shareButton.setEnabled(false);
            }
            this.pageView.setEnabled(false);
            this.pageView.setTag("report-loading");
            this.pageLabel.setText(this.localizer.localize("pro_ux_report_loading"));
            // The int is copied into the task here, so later changes to initialPage do not affect
            // this request.
            int target = this.initialPage;
            this.worker.execute(new DispatchRunnable2(target, 9, this));
        }

        public final void updateTitle() {
            // Does nothing once cancelled, or when there is no share button or no text source.
            if (this.cancelled || this.shareButton == null || this.textSource == null) {
                return;
            }
            this.shareButton.setText((CharSequence) this.textSource.get());
        }

        /**
         * Debounces refreshes: each call bumps generation and cancels the pending update, then
         * reposts it 120 ms later unless cancelled, loading, or no page is visible. A burst of
         * calls therefore runs the update once, 120 ms after the last call.
         */
        public final void scheduleRefresh() {
            ++this.generation;
            this.mainHandler.removeCallbacks(this.updateTask);
            if (this.cancelled || this.loading || this.pageView.visiblePage() == null) {
                return;
            }
            this.mainHandler.postDelayed(this.updateTask, 120L);
        }

        public final void updateZoomButtons() {
            // Both bounds have a 0.01 margin: zoom out needs a scale above 1.01 and zoom in a
            // scale below maxScale minus 0.01, so a scale of 1.0 disables zoom out.
            this.zoomOutButton.setEnabled(!this.loading && this.pageView.document != null && this.pageView.scale > 1.01f);
            this.zoomInButton.setEnabled(!this.loading && this.pageView.document != null && this.pageView.scale < this.pageView.maxScale() - 0.01f);
        }

}
