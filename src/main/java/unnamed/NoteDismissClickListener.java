package unnamed;

import android.view.View;

/** Closes a note sheet without saving (kind 1: the capture screen's cancel button). */
public final class NoteDismissClickListener implements View.OnClickListener {
    public final SheetDialog sheet;
    public final int kind;

    public NoteDismissClickListener(SheetDialog sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
    }
}
