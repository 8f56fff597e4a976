/*
 * Splits a string into lines lazily: hasNext finds the next separator from position and caches the
 * line end and separator length, and next returns that line and moves past the separator. A
 * separator length of -1 marks that the last line had no separator after it, and the following
 * hasNext reports the end. So an empty string yields one empty line, and a trailing separator
 * yields a final empty line, for example "a\n" gives "a" and then "".
 */
package unnamed;

import java.util.Iterator;

/** Iterates over the lines of a string, accepting "\n", "\r" and "\r\n" as separators. */
public final class LineSplitIterator implements Iterator, Consumable {

  public final String text;
  /**
   * 1 or 2 after a separator is found, -1 once a line ran to the end of the text, and 0 before the
   * first scan.
   */
  public int separatorLength;
  public int position;
  public int lineEnd;
  /**
   * 0 means the next line is not yet located, 1 means hasNext has located it, and 2 means the
   * iterator is exhausted.
   */
  public int state;

  public LineSplitIterator(final String input) {
    text = input;
  }

  @Override
  public boolean hasNext() {
    // Repeated hasNext calls without next reuse the cached result instead of scanning again.
    if (state != 0) {
      return state == 1;
    }
    if (separatorLength < 0) {
      state = 2;
      return false;
    }

    final String stringText = text;
    int end = stringText.length();
    int sepLength = -1;
    for (int i = position; i < stringText.length(); i++) {
      final char ch = stringText.charAt(i);
      if (ch == '\n' || ch == '\r') {
        // "\r\n" counts as one two-character separator
        sepLength = ch == '\r' && i + 1 < stringText.length() && stringText.charAt(i + 1) == '\n' ? 2 : 1;
        end = i;
        break;
      }
    }
    state = 1;
    this.separatorLength = sepLength;
    this.lineEnd = end;
    return true;
  }

  @Override
  public Object next() {
    if (!hasNext()) {
      ErrorFormatter.throwNoSuchElement();
      return null;
    }
    state = 0;
    final int startIndex = this.position;
    final int endIndex = this.lineEnd;
    // Skips the separator. For "a\r\nb" the first line ends at 1 with a separator length of 2, so
    // the next line starts at 3 and is "b". After the last line, position becomes lineEnd - 1, but
    // it is never read again because separatorLength is negative.
    this.position = endIndex + this.separatorLength;
    return this.text.subSequence(startIndex, endIndex).toString();
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException(
        "Operation is not supported for read-only collection");
  }
}
