package unnamed;

/** Supplies a value, possibly created lazily or shared. */
public interface Supplier2 {
    Object get();
}
