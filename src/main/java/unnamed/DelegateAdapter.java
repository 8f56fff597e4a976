/*
 * A concrete BaseDelegate that only forwards its host to the superclass.
 */
package unnamed;

public final class DelegateAdapter extends BaseDelegate {
    public DelegateAdapter(DelegateHost delegateHost) {
        super(delegateHost);
    }
}
