package unnamed;

import java.util.List;

/** A read-only list of indices, such as the selected tracks of a group. */
public interface IndexList extends List {
}
