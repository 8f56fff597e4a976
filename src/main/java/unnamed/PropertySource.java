package unnamed;

import java.util.Map;

/** Something that describes itself as named properties. */
public interface PropertySource {
    Map getProperties();
}
