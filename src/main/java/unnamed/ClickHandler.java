package unnamed;

import android.view.View;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.File;

/**
 * One Runnable and click listener for several proof camera actions, chosen by {@link #kind}.
 * Kinds 6 to 11 open a screen part of the proof camera after its menu closes: 6 settings,
 * 7 reminders, 8 the package guide, 9 the protected proofs info, 10 the widget pin request and
 * 11 the proof layer info. Kind 12 opens the report of the user's own proofs that a Pro paywall
 * panel shows. Any other kind refreshes the Pro offer once a billing step has finished.
 */
public final class ClickHandler implements Runnable, View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(ProofCameraActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    public ClickHandler(int kind, ProPaywallPanel panel) {
        this.kind = kind;
        this.target = panel;
    }

    @Override
    public void onClick(View view) {
        run();
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                ((ProofCameraActivity) target).showSettingsHub();
                return;
            case 7:
                ((ProofCameraActivity) target).showReminders();
                return;
            case 8:
                ((ProofCameraActivity) target).showPackageUseGuide();
                return;
            case 9:
                ((ProofCameraActivity) target).showProtectedInfo();
                return;
            case 10:
                ((ProofCameraActivity) target).requestWidgetPin();
                return;
            case 11:
                ((ProofCameraActivity) target).showProofLayerDialog();
                return;
            case 12: {
                // The report is the PDF the panel rendered its thumbnail from (ExportArchive.build,
                // preview-pages.json beside it): the viewer's pages, its source file only picks the
                // title. The panel deletes it when it closes, so the viewer keeps it. A panel whose
                // file was dropped opens nothing.
                ProPaywallPanel panel = (ProPaywallPanel) target;
                File report = panel.cacheFile;
                if (report == null) {
                    return;
                }
                ProofCameraActivity activity = (ProofCameraActivity) panel.root.getContext();
                ReportViewerController viewer = new ReportViewerController(activity, report, new ReportRenderer(activity, 4),
                        null, null, false, 0, new ResourceCleanupRunnable(1));
                viewer.pageSource = () -> report;
                viewer.autoFit = false;
                viewer.showLoading();
                return;
            }
            default:
                ((ProofCameraActivity) target).updatePaywallDialog();
        }
    }
}
