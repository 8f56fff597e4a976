package unnamed;

import androidx.lifecycle.MutableLiveData;

/** Live state a view model publishes: a flag or a progress value, set on the main thread or posted from a worker. */
public final class FlagStore extends MutableLiveData<Object> {
    public void set(boolean flag) {
        setValue(flag);
    }

    public void update(Object value) {
        setValue(value);
    }

    public void postUpdate(Object value) {
        postValue(value);
    }
}
