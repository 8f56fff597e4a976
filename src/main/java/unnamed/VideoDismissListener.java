package unnamed;

import android.content.DialogInterface;

import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;

/** Dismiss listeners. Kind 0: the AI scan exit dialog closed, so the exit guard may show again. */
public final class VideoDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public VideoDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
            default:
                ((AutoScanCaptureActivity) target).exitGuardShown = false;
                break;
        }
    }
}
