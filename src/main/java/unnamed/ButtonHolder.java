package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

/**
 * The three buttons of an alert dialog, the message each one sends when clicked, and the handler
 * that is told (what 1) to dismiss the dialog after any click.
 */
public final class ButtonHolder {
    public final DialogInterface dialog;
    public final Handler handler;
    public Button positiveButton;
    public Message positiveMessage;
    public Button negativeButton;
    public Message negativeMessage;
    public Button neutralButton;
    public Message neutralMessage;

    public ButtonHolder(DialogInterface dialog) {
        this.dialog = dialog;
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) {
                ((DialogInterface) msg.obj).dismiss();
                return true;
            }
            return false;
        });
    }
}
