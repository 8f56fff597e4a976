package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A live value whose observers are ObservedSubscriptions. It counts the active ones (c), marks
 * while it is dispatching count changes (d) so nested changes are folded into that dispatch, and
 * hands its value to a subscription that has just become active and has not seen it yet.
 */
public class ObservedGroup extends MutableLiveData<Object> {
    /** How many subscriptions are active. */
    public int c;
    /** True while count changes are being dispatched. */
    public boolean d;
    /** Bumped on every value set; a subscription whose version is lower has not seen the value. */
    public int valueVersion = -1;

    @Override
    public void setValue(Object value) {
        valueVersion++;
        super.setValue(value);
    }

    /** The first subscription became active. */
    public void g() {
        onActive();
    }

    /** The last active subscription went inactive. */
    public void h() {
        onInactive();
    }

    /**
     * Hands the current value to the subscription when it is active and behind. One no longer
     * valid (e.g. its screen is gone) is made inactive instead.
     */
    public void c(ObservedSubscription subscription) {
        if (!subscription.active || valueVersion < 0) {
            return;
        }
        if (!subscription.isValid()) {
            subscription.setActive(false);
            return;
        }
        if (subscription.version >= valueVersion) {
            return;
        }
        subscription.version = valueVersion;
        subscription.observer.onChanged(getValue());
    }
}
