package unnamed;

/** Collects media metadata from entries, such as the artwork picture. */
public final class TagWriter {
    public byte[] artworkData;
    /** ID3 picture type of the artwork; 3 is the front cover. */
    public int artworkDataType = -1;

    /** Takes a picture as artwork unless a front cover is already set and this one is not. */
    public TagWriter setPicture(int pictureType, byte[] data) {
        if (artworkData == null || pictureType == 3 || artworkDataType != 3) {
            artworkData = data.clone();
            artworkDataType = pictureType;
        }
        return this;
    }
}
