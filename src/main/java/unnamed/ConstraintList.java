/*
 * Holds an ordered list of work constraints, tests a work item against them, and also exposes the
 * same list as a timeline with one event. The main constructor builds seven constraints from the
 * trackers. checkConstraints collects every constraint that applies and is currently constrained.
 * As a timeline it has one event at time 0 and returns the whole list for any non-negative time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConstraintList implements CueTimeline {
    public final List constraints;

    public ConstraintList(ConstraintTrackers trackers) {
        List list;
        // Fails with NullPointerException on a null trackers before any tracker is read.
        trackers.getClass();
        TrackerConstraint charging = new TrackerConstraint((StateTracker) trackers.chargingTracker, 0);
        TrackerConstraint battery = new TrackerConstraint((BatteryTracker) trackers.batteryTracker);
        TrackerConstraint storage = new TrackerConstraint((StateTracker) trackers.storageTracker, 4);
        StateTracker network = (StateTracker) trackers.networkTracker;
        // The network tracker is shared by four constraints, two of them differing only by kind 2
        // or 3.
        TrackerConstraint networkKind2 = new TrackerConstraint(network, 2);
        TrackerConstraint networkKind3 = new TrackerConstraint(network, 3);
        NetworkStateConstraint networkState = new NetworkStateConstraint(network);
        NetworkTypeConstraint networkType = new NetworkTypeConstraint(network);
        // This order sets the order constraints are checked in and listed in the debug message.
        list = ListUtils.listOf(new Constraint[]{charging, battery, storage, networkKind2, networkKind3, networkState, networkType});
        this.constraints = list;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show through.
     */
    public ConstraintList(List gateList) {
        this.constraints = gateList;
    }

    public ConstraintList(ArrayList combinedList) {
        // Wraps rather than copies: the view is read-only but still shows later changes made to
        // combinedList.
        this.constraints = Collections.unmodifiableList(combinedList);
    }

    /**
     * Returns true when nothing blocks the work. Every constraint is tested without an early exit,
     * so the log names all blockers; each entry must be a Constraint or the cast throws.
     */
    public boolean checkConstraints(WorkItem work) {
        ArrayList result = new ArrayList();
        for (Object item : this.constraints) {
            Constraint constraint = (Constraint) item;
            constraint.getClass();
            if (constraint.appliesTo(work) && constraint.isConstrained(constraint.tracker.currentState())) {
                result.add(item);
            }
        }
        if (!result.isEmpty()) {
            StateController.shared().debug(ConstraintLog.TAG, "Work " + work.id + " constrained by " + CollectionUtils.joinToString(result, null, null, null, Formatters.CONSTRAINT_LABEL, 31));
        }
        return result.isEmpty();
    }

    @Override
    public int nextEventIndex(long timeUs) {
        // Times at or after 0 are past the only event, hence -1; a negative time makes index 0 the
        // next event.
        return timeUs >= 0 ? -1 : 0;
    }

    @Override
    public long eventTime(int index) {
        // Only index 0 exists; any other index fails the check.
        Assertions2.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public List cuesAt(long timeUs) {
        // Negative times come before the single event and get no cues.
        return timeUs >= 0 ? this.constraints : Collections.emptyList();
    }

    @Override
    public int eventCount() {
        return 1;
    }
}
