package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Window;

/**
 * A dialog the screen keeps a reference to so it can close it later. It stands for a built
 * platform dialog: show, dismiss, the dismiss listener, cancelling, the showing state, the window
 * and key events all go to it.
 */
public class DialogHandle extends AppDialog {
    public final Dialog inner;

    public DialogHandle(Dialog inner) {
        super(inner.getContext());
        this.inner = inner;
    }

    @Override
    public void show() {
        inner.show();
    }

    @Override
    public void dismiss() {
        inner.dismiss();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        inner.setOnDismissListener(listener);
    }

    @Override
    public void setCancelable(boolean flag) {
        inner.setCancelable(flag);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        inner.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public boolean isShowing() {
        return inner.isShowing();
    }

    @Override
    public Window getWindow() {
        return inner != null ? inner.getWindow() : super.getWindow();
    }

    /** Passes a key event on to the dialog, which closes on Back as usual. */
    public boolean handleKeyEvent(KeyEvent event) {
        return inner.dispatchKeyEvent(event);
    }
}
