package unnamed;

import android.util.Size;

import java.util.Comparator;

/** Comparator for comparing sizes based on their areas. */
public final class SizeAreaComparator implements Comparator<Size> {
  public final boolean descending;

  public SizeAreaComparator(boolean descending) {
    this.descending = descending;
  }

  @Override
  public int compare(Size lhs, Size rhs) {
    // Casts to long to avoid integer overflow.
    int result = Long.signum(
            ((long) lhs.getWidth() * lhs.getHeight()) - ((long) rhs.getWidth() * rhs.getHeight()));
    // Signum bounds the result to -1..1, so negating it for descending order cannot overflow.
    return descending ? -result : result;
  }
}
