package unnamed;

/** Text styles of the burned-in photo stamp. */
public enum TextRole {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    STATUS,
    WATERMARK
}
