package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import com.velretor.photoflowinspector.ui.demo.DemoTourActivity;

/**
 * The other button of several dialogs, chosen by kind: 0 keeps the AI scan going after the exit
 * guard, 1 skips the demo tour's AI scan intro and starts the scan, 2 copies the support address.
 */
public final class ReplyCopyListener implements DialogInterface.OnClickListener {
    public static final String SUPPORT_ADDRESS = "support@mail.example";
    public final Object host;
    public final Object payload;
    public final int kind;

    /** Kind 0: the payload is where the exit was asked from. */
    public ReplyCopyListener(int kind, Object payload) {
        this(null, payload, kind);
    }

    public ReplyCopyListener(Object host, Object payload, int kind) {
        this.host = host;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                Log.d("AutoScanCapture", "AI Scan exit guard dismissed, continuing source=" + payload);
                dialog.dismiss();
                return;
            case 1: {
                DemoTourActivity activity = (DemoTourActivity) host;
                DemoTourActivity.demoIntroSeen = true;
                dialog.dismiss();
                activity.launchAiScan((ProofCameraConfig) payload, "skipped");
                return;
            }
            default:
                SupportEmailHelper.copyToClipboard((Context) host, SUPPORT_ADDRESS);
        }
    }
}
