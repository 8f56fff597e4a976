package unnamed;

/** Schedules an upload attempt for a transport context, after the given attempt number. */
public interface WorkPlanner {
}
