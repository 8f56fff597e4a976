package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A record that can describe itself: its named properties (each a Supplier of the current value)
 * and its child records. toMap and getProperties are two names for the same map.
 */
public interface Container {
    default Map toMap() {
        return getProperties();
    }

    default Map getProperties() {
        return toMap();
    }

    /** The record's kind (a RecordType); records that don't report one answer null. */
    default Enum getType() {
        return null;
    }

    default List getChildren() {
        return Collections.EMPTY_LIST;
    }
}
