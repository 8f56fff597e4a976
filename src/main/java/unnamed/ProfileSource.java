package unnamed;

import android.media.CamcorderProfile;

/** Camcorder profiles of a camera by quality. */
public interface ProfileSource {
    boolean hasProfile(int cameraId, int quality);

    CamcorderProfile getCamcorderProfile(int cameraId, int quality);
}
