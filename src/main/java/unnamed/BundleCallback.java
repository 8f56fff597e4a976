package unnamed;

import android.os.IInterface;

/** A callback the measurement service calls back into across the binder. */
public interface BundleCallback extends IInterface {
}
