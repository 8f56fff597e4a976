/*
 * Looks up an ObjectFactory for a class and checks whether one exists.
 */
package unnamed;

public interface FactoryRegistry {
    ObjectFactory getFactory(Class<?> c);

    boolean hasFactory(Class<?> c);
}
