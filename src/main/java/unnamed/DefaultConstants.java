/*
 * Holds one shared HandlerFactory2, created once when the interface initializes.
 */
package unnamed;

public interface DefaultConstants {
    HandlerFactory2 defaultInstance = new HandlerFactory2();

}
