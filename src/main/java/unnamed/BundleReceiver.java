package unnamed;

import android.os.Bundle;
import android.os.IInterface;

/** Receives one Bundle from a remote service. */
public interface BundleReceiver extends IInterface {

    void onBundleReceived(Bundle bundle);
}
