/*
 * Value object for one presentation time in microseconds, compared and hashed only by that time.
 */
package unnamed;

public final class ThumbnailMetadata implements MediaMetadataEntry {
   
    public final long presentationTimeUs;

    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        resolved: {
            // The same instance is equal; otherwise the other must be non-null, exactly this class
            // and carry the same time, or the result is false.
            if(this != obj) {
                equal: {
                    if(obj != null) {
                        Class otherClass = obj.getClass();
                        if(ThumbnailMetadata.class == otherClass) {
                            ThumbnailMetadata other = (ThumbnailMetadata)obj;
                            long ownTime = this.presentationTimeUs;
                            long otherTime = other.presentationTimeUs;
                            if(ownTime == otherTime) {
                                break equal;
                            }
                        }
                    }

                    result = false;
                    break resolved;
                }
            }

            result = true;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        long time = this.presentationTimeUs;
        // Adds 527 to Guava's long hash, which folds the high and low 32 bits together; for time 5
        // that gives 5 + 527 = 532.
        return com.google.common.primitives.Longs.hashCode(time) + 527;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // For time 5 this prints "ThumbnailMetadata: presentationTimeUs=5".
        return builder.append("ThumbnailMetadata: presentationTimeUs=").append(this.presentationTimeUs).toString();
    }
}
