package unnamed;

import java.util.List;

/** An immutable list of media periods. */
public interface PeriodList extends List {
}
