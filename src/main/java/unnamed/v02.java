package unnamed;

import java.util.List;

/** Collects elements for an immutable list; c adds all of a list. */
public abstract class v02 {
    public abstract v02 c(List elements);
}
