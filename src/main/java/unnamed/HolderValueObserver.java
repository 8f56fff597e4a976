package unnamed;

import androidx.lifecycle.Observer;

/** Observes the values of an observable holder. */
public interface HolderValueObserver extends Observer<Object> {
}
