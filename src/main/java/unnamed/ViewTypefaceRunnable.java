package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/** Sets a typeface and style on a text view (posted to its thread). */
public final class ViewTypefaceRunnable implements Runnable {
    public final TextView view;
    public final Typeface typeface;
    public final int style;
    public final int kind;

    public ViewTypefaceRunnable(TextView view, Typeface typeface, int style, int kind) {
        this.view = view;
        this.typeface = typeface;
        this.style = style;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.setTypeface(typeface, style);
    }
}
