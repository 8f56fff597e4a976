package unnamed;

import java.util.Collection;

/** A collection of strings (used where an empty, fixed collection stands in). */
public interface StringSink extends Collection {
}
