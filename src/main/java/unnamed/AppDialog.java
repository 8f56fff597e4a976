package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** The app's base dialog, themed through AppCompat. */
public class AppDialog extends AppCompatDialog {
    public AppDialog(Context context) {
        super(context);
    }
}
