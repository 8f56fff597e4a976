package unnamed;

/** A source of configuration properties, looked up by name. */
public interface zc3 {
    String getProperty(String key);
}
