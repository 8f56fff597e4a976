package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

/**
 * Told when an asynchronous font request ends. Made with a FontHolder and a text view's state,
 * it stores the loaded typeface in the holder and applies it (or the view's fallback) to the view;
 * made with no arguments, a subclass overrides onFailed and onFontLoaded.
 */
public class TypefaceCallback extends FontRequestCallback implements FontFailureCallback {
   public final SelectionState textView;
   public final FontHolder fontHolder;

   public TypefaceCallback() {
      super();
      this.textView = null;
      this.fontHolder = null;
   }

   public TypefaceCallback(FontHolder fontHolder, SelectionState textView) {
      this.fontHolder = fontHolder;
      this.textView = textView;
   }

   @Override
   public void onFailed(int i) {
      if (fontHolder == null) {
         return;
      }
      // Failure still marks the holder loaded. The text view falls back to its own typeface, and
      // holder.typeface is left unchanged.
      FontHolder holder = this.fontHolder;
      holder.loaded = true;
      SelectionState textView = this.textView;
      textView.applyTypeface((Typeface)textView.fallbackTypeface);
   }

   @Override
   public void onFontLoaded(Typeface typeface) {
      if (fontHolder == null) {
         return;
      }
      FontHolder holder = this.fontHolder;
      // The holder's style is applied before storing, and loaded is set before the view updates.
      holder.typeface = Typeface.create(typeface, holder.style);
      holder.loaded = true;
      textView.applyTypeface(holder.typeface);
   }

   /** The failure reason posted by postOnMainThread arrives here, on the main thread. */
   @Override
   public void b(int reason) {
      onFailed(reason);
   }

   /**
    * Posts through a main-looper Handler, so the dispatched runnable runs on the main thread
    * whatever thread calls this.
    */
   public void postOnMainThread(int reason) {
      new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(reason, 12, this));
   }
}
