package unnamed;

import android.view.View;

/** Measures a list's children along its layout axis. */
public interface ResultListener {
    View getChildAt(int index);

    int getDecoratedTop(View view);

    int getDecoratedBottom(View view);

    int getContentHeight();

    int getRemainingSpace();
}
