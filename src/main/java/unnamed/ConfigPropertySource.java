package unnamed;

/** A source of configuration properties, looked up by name. */
public interface ConfigPropertySource {
    String getProperty(String key);
}
