/*
 * Maps a media codec's MediaCodecInfo to an integer score.
 */
package unnamed;

import android.media.MediaCodecInfo;

public interface CodecScorer {
    int getScore(MediaCodecInfo codecInfo);
}
