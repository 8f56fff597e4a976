package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The values a transformation step receives, in order. */
public final class Inputs {
    public final List<Object> values;

    public Inputs(List<?> values) {
        this.values = new ArrayList<>(values);
    }
}
