package unnamed;

/** Supplies an instance on request, e.g. a lazily made object or the application context. */
public interface InstanceProvider {
    Object get();
}
