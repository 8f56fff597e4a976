package unnamed;

import java.util.ArrayList;

/** A list of pending tasks with an initial capacity. */
public final class TaskGroup extends ArrayList<Object> {
    public TaskGroup(int initialCapacity) {
        super(initialCapacity);
    }
}
