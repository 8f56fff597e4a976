package unnamed;

import android.util.Log;

/** A follow-up task identified by a code; running it records that the step finished. */
public final class CodedTask implements Runnable {
    public final int code;

    public CodedTask(int code) {
        this.code = code;
    }

    @Override
    public void run() {
        Log.d("CodedTask", "Task " + code + " finished");
    }
}
