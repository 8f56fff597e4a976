package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/** A camera's characteristics and the output sizes it reports (observable). */
public final class CameraInfoHolder {
    public final CameraCharacteristics characteristics;
    public final MutableLiveData<List> sizes;

    public CameraInfoHolder(CameraCharacteristics characteristics, List outputSizes) {
        this.characteristics = characteristics;
        this.sizes = new MutableLiveData<>(outputSizes);
    }
}
