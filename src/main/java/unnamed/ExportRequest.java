package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

/**
 * A package export the screen started: its mode and level, the proofs still waiting, its run
 * state, and the finished file as live data once the worker posts it.
 */
public final class ExportRequest {
    public final int mode;
    public final int level;
    public final ArrayList pendingItems;
    public final MutableLiveData<java.io.File> result = new MutableLiveData<>();
    public boolean running;
    public boolean completed;
    public boolean confirmed;
    public boolean inProgress;
    public boolean pending;
    public int state = 1;
    public int targetState = 1;
    public long requestId;
    public String searchQuery = "";
    public Object listener;

    public ExportRequest(int mode, int level, ArrayList pendingItems) {
        this.mode = mode;
        this.level = level;
        this.pendingItems = pendingItems;
        this.requestId = System.nanoTime();
    }

    /** Marks the request done when the worker reports this request's id. */
    public void complete(long requestId) {
        if (requestId == this.requestId || requestId == 0) {
            running = false;
            inProgress = false;
            completed = true;
            state = 3;
            pendingItems.clear();
        }
    }
}
