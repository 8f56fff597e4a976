package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallback extends FontRequestCallback {
  public final SelectionState textView;
  public final FontHolder fontHolder;
  public TypefaceCallback(FontHolder fontHolder, SelectionState textView) {
    this.fontHolder = fontHolder;
    this.textView = textView;
  }

  @Override
  public void onFailed(int i) {
    // Failure still marks the holder loaded. The text view falls back to its own typeface, and
    // holder.typeface is left unchanged.
    FontHolder holder = this.fontHolder;
    holder.loaded = true;
    SelectionState textView = this.textView;
    textView.applyTypeface((Typeface)textView.fallbackTypeface);
  }

  @Override
  public void onFontLoaded(Typeface typeface) {
    FontHolder holder = this.fontHolder;
    // The holder's style is applied before storing, and loaded is set before the view updates.
    holder.typeface = Typeface.create(typeface, holder.style);
    holder.loaded = true;
    textView.applyTypeface(holder.typeface);
  }
}
