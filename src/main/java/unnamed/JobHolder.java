package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** The running jobs by work spec id and the listeners told when one finishes. */
public final class JobHolder {
    public static final String TAG = "WM-Processor";

    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList<>();
    private final HashMap<String, JobInfo> jobs = new HashMap<>();

    public final JobInfo getJob(String workSpecId) {
        synchronized (lock) {
            return jobs.get(workSpecId);
        }
    }

    public final JobInfo removeJob(String workSpecId) {
        synchronized (lock) {
            return jobs.remove(workSpecId);
        }
    }
}
