package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

public abstract class TypefaceCallback {
   public TypefaceCallback() {
      super();
   }

   public abstract void onFailed(int reason);

   public abstract void onFontLoaded(Typeface typeface);

   /**
    * Posts through a main-looper Handler, so the dispatched runnable runs on the main thread
    * whatever thread calls this.
    */
   public void postOnMainThread(int reason) {
      new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(reason, 12, this));
   }
}
