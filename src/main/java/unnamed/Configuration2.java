package unnamed;

/**
 * The configuration a video task controller runs with. The controller's crash logger serves as
 * its configuration, so that class is expected to implement this type.
 */
public interface Configuration2 {
}
