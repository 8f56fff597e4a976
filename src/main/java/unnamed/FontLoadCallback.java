package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontLoadCallback extends FontRequestCallback {
    public final TextHelper textView2Holder;
     public final int style;
     public final int weight;
     public final WeakReference viewRef;

    public FontLoadCallback(
             TextHelper textView2Holder,
             int style,
             int weight,
             WeakReference viewRef
    ) {
        this.textView2Holder = textView2Holder;
        this.style = style;
        this.weight = weight;
        this.viewRef = viewRef;
    }

    @Override
    public final void onFontLoaded(Typeface typeface) {
        Typeface newTypeface;
        if (Build.VERSION.SDK_INT >= 28) {
            newTypeface = typeface;
            // A style of -1 keeps the loaded typeface as it is. Otherwise the weight bit with
            // value 2 is passed as the create flag.
            if (this.style != -1) {
                newTypeface = TypefaceApi28.create(typeface, this.style, (this.weight & 2) != 0);
            }
        } else {
            newTypeface = typeface;
        }

        // The result is dropped unless asyncFontPending is still set. The view is held weakly, so
        // it may already be gone.
        if (this.textView2Holder.asyncFontPending) {
            this.textView2Holder.fontTypeface = newTypeface;
            TextView view = (TextView) this.viewRef.get();
            if (view != null) {
                // An attached view gets the typeface through a posted runnable, while a detached
                // one is set directly.
                if (view.isAttachedToWindow()) {
                    view.post(new ViewTypefaceRunnable(view, newTypeface, this.textView2Holder.fontStyle, 0));
                } else {
                    view.setTypeface(newTypeface, this.textView2Holder.fontStyle);
                }
            }
        }

    }

    @Override
    public final void onFailed(int reason) {
    }
}
