package unnamed;

/** A delegate bound to its host; subclasses add behaviour, this keeps the host. */
public abstract class BaseDelegate {
    public final DelegateHost host;

    public BaseDelegate(DelegateHost host) {
        if (host == null) {
            throw new NullPointerException("host");
        }
        this.host = host;
    }
}
