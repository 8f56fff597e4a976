package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Follows one device condition from broadcasts: kind 0 charging, 1 battery not low, any other
 * storage not low. When the value changes, every subscription is told on the task executor.
 */
public final class ConstraintTracker {
    public final Context context;
    public final int kind;
    public final Executor taskExecutor;
    public final List<CheckSubscription> subscriptions = new ArrayList<>();
    public Object currentValue;

    public ConstraintTracker(Context context, int kind, Executor taskExecutor, Object initialValue) {
        this.context = context;
        this.kind = kind;
        this.taskExecutor = taskExecutor;
        this.currentValue = initialValue;
    }

    /** Stores a new value; an unchanged value notifies nobody. */
    public void setState(Object value) {
        List<CheckSubscription> snapshot;
        synchronized (this) {
            if (value == null ? currentValue == null : value.equals(currentValue)) {
                return;
            }
            currentValue = value;
            snapshot = new ArrayList<>(subscriptions);
        }
        taskExecutor.execute(new DispatchRunnable3(snapshot, 6, this));
    }
}
