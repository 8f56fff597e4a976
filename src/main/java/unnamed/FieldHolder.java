package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Encoder setup read lazily by suppliers: object and value encoders, fallback, attributes. */
public final class FieldHolder {
    public final Map objectEncoders = new HashMap();
    public final Map valueEncoders = new HashMap();
    public Object namingPolicy;
    public final Map attributes = new HashMap();
    public final Map annotations = new HashMap();
}
