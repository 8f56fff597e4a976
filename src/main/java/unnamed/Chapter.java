package unnamed;

import java.util.Objects;

/** A chapter metadata entry. */
public final class Chapter implements MetadataEntry {

  /** The start time of the chapter in the media, in milliseconds. */
  public final long startTimeMs;
  /** The end time of the chapter in the media, in milliseconds, or {@code -9223372036854775807L} if unset. */
  public final long endTimeMs;
  /** Whether the chapter should be hidden in a chapter list presented to the user. */
  public final boolean hidden;
  /** The title of the chapter, or {@code null} if unknown. */
  public final TextInfo title;

  /**
   * Creates a new Chapter.
   *
   * @param startTimeMs The start time of the chapter in the media, in milliseconds.
   * @param endTimeMs The end time of the chapter in the media, in milliseconds, or {@code
   *     -9223372036854775807L} if unset.
   * @param hidden Whether the chapter should be hidden in a chapter list presented to the user.
   * @param title The title of the chapter, or {@code null} if unknown.
   */
  public Chapter(long startTimeMs, long endTimeMs, boolean hidden, TextInfo title) {
    // Start and end are only compared when both are set. If either equals the unset sentinel, the
    // check passes, so start 5000 with an unset end is accepted.
    Checks.checkArgument(
        startTimeMs == -9223372036854775807L
            || endTimeMs == -9223372036854775807L
            || startTimeMs <= endTimeMs);
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
    this.hidden = hidden;
    this.title = title;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Chapter other = (Chapter) o;
    return startTimeMs == other.startTimeMs
        && endTimeMs == other.endTimeMs
        && hidden == other.hidden
        && Objects.equals(title, other.title);
  }

  @Override
  public int hashCode() {
    // This combines the same four fields that equals compares, so equal chapters always hash
    // equally. A null title contributes 0.
    int result = 17;
    result = 31 * result + HashUtil.hashLong(startTimeMs);
    result = 31 * result + HashUtil.hashLong(endTimeMs);
    result = 31 * result + (hidden ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // An unset start prints as UNSET. An unset end, a null title and a false hidden flag are left
    // out entirely, not printed as empty values.
    return "Chapter: startTimeMs="
        + (startTimeMs == -9223372036854775807L ? "UNSET" : startTimeMs)
        + (endTimeMs == -9223372036854775807L ? "" : ", endTimeMs=" + endTimeMs)
        + (hidden ? ", hidden" : "")
        + (title != null ? ", title=" + title : "");
  }
}
