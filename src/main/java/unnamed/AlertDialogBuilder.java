package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Builds a Material alert dialog and hands it back wrapped in an AlertDialogHolder. Title,
 * message and an item list may be set through the setters or straight on params; create()
 * applies params last, so values set there win.
 */
public class AlertDialogBuilder {
    public final AlertParams params;
    public final MaterialAlertDialogBuilder builder;

    public AlertDialogBuilder(Context context) {
        this(context, 0);
    }

    /** themeResId 0 uses the theme's materialAlertDialogTheme. */
    public AlertDialogBuilder(Context context, int themeResId) {
        this.builder = new MaterialAlertDialogBuilder(context, themeResId);
        this.params = new AlertParams(builder.getContext());
    }

    public AlertDialogBuilder setTitle(int titleId) {
        params.title = params.context.getText(titleId);
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public AlertDialogBuilder title(int titleId) {
        return setTitle(titleId);
    }

    public AlertDialogBuilder setTitleRes(int titleId) {
        return setTitle(titleId);
    }

    public AlertDialogBuilder setMessage(int messageId) {
        params.message = params.context.getText(messageId);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public AlertDialogBuilder setMessageRes(int messageId) {
        return setMessage(messageId);
    }

    public AlertDialogBuilder setView(View view) {
        builder.setView(view);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialogBuilder positiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textId, listener);
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    public AlertDialogBuilder setPositiveButtonRes(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textId, listener);
    }

    public AlertDialogBuilder setNegativeButtonRes(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(textId, listener);
    }

    public AlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(text, listener);
        return this;
    }

    /** Builds the dialog with the params applied; it is not shown yet. */
    public AlertDialogHolder create() {
        if (params.title != null) {
            builder.setTitle(params.title);
        }
        if (params.message != null) {
            builder.setMessage(params.message);
        }
        if (params.items != null) {
            builder.setItems(params.items, params.itemClickListener != null ? params.itemClickListener : params.itemListener);
        }
        if (params.onCancelListener != null) {
            builder.setOnCancelListener(params.onCancelListener);
        }
        if (params.onDismissListener != null) {
            builder.setOnDismissListener(params.onDismissListener);
        }
        AlertDialog dialog = builder.create();
        return new AlertDialogHolder(dialog);
    }

    /** Builds and shows the dialog. */
    public AlertDialogHolder show() {
        AlertDialogHolder holder = create();
        holder.show();
        return holder;
    }
}
