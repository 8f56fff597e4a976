package unnamed;

import android.util.Range;

/** Supported ranges along two dimensions (for example widths and heights) and their combinations. */
public interface RangeProvider {
    int getFirstCount();

    Range getFirstRangeAt(int index);

    int getSecondCount();

    Range getSecondRangeAt(int index);

    Range getRangeA();

    Range getRangeB();

    Range getRangeC();

    boolean isEmpty();

    boolean containsSwapped(int first, int second);
}
