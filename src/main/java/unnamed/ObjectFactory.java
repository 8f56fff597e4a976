package unnamed;

/** Creates objects of one class. */
public interface ObjectFactory {

    Object create();
}
