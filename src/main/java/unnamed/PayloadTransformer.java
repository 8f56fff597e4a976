package unnamed;

/** Turns an event into the bytes a transport sends. */
public interface PayloadTransformer {

    Object transform(Object event);
}
