package unnamed;

import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * Properties read from a resource file on the class path (properties); an absent or unreadable file gives
 * no properties. useSystem also looks in the system properties first.
 */
public final class ClasspathPropertiesSource implements ConfigPropertySource {
    public final Properties properties = new Properties();
    public final boolean useSystem;

    public ClasspathPropertiesSource(String resourceName, boolean useSystem) {
        this.useSystem = useSystem;
        ClassLoader loader = ClasspathPropertiesSource.class.getClassLoader();
        try (InputStream in = loader == null ? null : loader.getResourceAsStream(resourceName)) {
            if (in != null) {
                properties.load(in);
            }
        } catch (Exception e) {
            Log.w("PropertiesSource", "Unable to read " + resourceName, e);
        }
    }

    @Override
    public String getProperty(String key) {
        if (useSystem) {
            String value = System.getProperty(key);
            if (value != null) {
                return value;
            }
        }
        return properties.getProperty(key);
    }
}
