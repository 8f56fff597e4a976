package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;
import com.velretor.photoflowinspector.ui.demo.DemoTourActivity;
import com.velretor.photoflowinspector.ui.review.StepPhotoReviewActivity;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;
import java.io.File;

/**
 * The confirming button of several dialogs, chosen by kind: 0 leaves the AI scan anyway, 1 starts
 * the AI scan from the demo tour intro, 8 copies a support mail's text, 9 deletes a step photo,
 * 10 deletes a saved template.
 */
public final class CopyMessageListener implements DialogInterface.OnClickListener {
    public final Object host;
    public final Object payload;
    public final int kind;

    public CopyMessageListener(Object host, Object payload, int kind) {
        this.host = host;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                AutoScanCaptureActivity activity = (AutoScanCaptureActivity) host;
                Log.d("AutoScanCapture", "AI Scan exit confirmed source=" + payload);
                dialog.dismiss();
                activity.finish();
                return;
            }
            case 1: {
                DemoTourActivity activity = (DemoTourActivity) host;
                DemoTourActivity.demoIntroSeen = true;
                dialog.dismiss();
                activity.launchAiScan((ProofCameraConfig) payload, "accepted");
                return;
            }
            case 8: {
                // The body is taken from the mail intent the draft builds.
                Intent mail = SupportEmailHelper.buildMailIntent((EmailDraft) payload);
                SupportEmailHelper.copyToClipboard((android.content.Context) host, mail.getStringExtra(Intent.EXTRA_TEXT));
                return;
            }
            case 9: {
                StepPhotoReviewActivity activity = (StepPhotoReviewActivity) host;
                File file = (File) payload;
                if (activity.sessionStore == null || !activity.sessionStore.isEditable()) {
                    Toast.makeText(activity, R.string.review_session_locked, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Through the store, so session.json and the counts lose the photo with its file.
                boolean deleted;
                try {
                    deleted = activity.sessionStore.deletePhoto(activity.stepIndex, file);
                } catch (Exception e) {
                    deleted = false;
                }
                if (deleted) {
                    activity.setResult(android.app.Activity.RESULT_OK);
                } else {
                    Toast.makeText(activity, R.string.review_delete_photo, Toast.LENGTH_SHORT).show();
                }
                activity.loadStepPhotos();
                return;
            }
            default: {
                TemplateChooserActivity activity = (TemplateChooserActivity) host;
                ProofCameraResult template = (ProofCameraResult) payload;
                if (activity.templateStore != null) {
                    File file = new File(activity.templateStore.getUserTemplatesDir(), template.id.trim() + ".json");
                    if (!file.delete() && file.exists()) {
                        Log.w("TemplateChooser", "Could not delete template " + file);
                    }
                }
                activity.renderUserTemplates();
            }
        }
    }
}
