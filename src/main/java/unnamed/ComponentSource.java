package unnamed;

import java.util.List;

/** Supplies the raw components a composite is built from. */
public interface ComponentSource {
    List<Object> components();
}
