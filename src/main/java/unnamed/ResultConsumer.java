package unnamed;

import androidx.lifecycle.Observer;

/**
 * Receives one value at a time. It is also a LiveData observer, so a consumer can be passed to
 * LiveData.observe directly; each change arrives through accept.
 */
public interface ResultConsumer extends Observer<Object> {
    void accept(Object value);

    @Override
    default void onChanged(Object value) {
        accept(value);
    }
}
