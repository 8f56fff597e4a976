package unnamed;

/** Supplies an instance on each request, built from the sources it was given. */
public interface InstanceSource {
    Object get();
}
