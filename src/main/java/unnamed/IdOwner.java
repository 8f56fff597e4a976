package unnamed;

/**
 * An object that receives generated ids; IdSupplier requires one before handing out a new id.
 */
public interface IdOwner {
}
