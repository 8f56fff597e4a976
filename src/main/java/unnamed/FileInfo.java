/*
 * Copies width, height and rotation from an Mp4TrackDimensions at construction and adds a
 * timestamp; path comes from the source's orientation field, cast to String.
 */
package unnamed;

public final class FileInfo {
    public final Mp4TrackDimensions source;
    public final int width;
    public final int height;
    public final int rotation;
    public final long timestamp;
    public final String path;

    public FileInfo(Mp4TrackDimensions source, long timestamp) {
        this.source = source;
        width = source.width;
        height = source.height;
        rotation = source.rotation;
        this.timestamp = timestamp;
        path = (String)source.orientation;
    }
}
