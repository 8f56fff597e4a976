package unnamed;

/** Descriptive metadata of a media item. */
public final class MediaInfo {
    public static final MediaInfo DEFAULT = new MediaInfo(null, null, null);

    public final CharSequence title;
    public final CharSequence artist;
    public final CharSequence description;

    public MediaInfo(CharSequence title, CharSequence artist, CharSequence description) {
        this.title = title;
        this.artist = artist;
        this.description = description;
    }
}
