package unnamed;

import android.os.IInterface;

/** The remote billing override service as seen by the billing client. */
public interface BillingInterface extends IInterface {
}
