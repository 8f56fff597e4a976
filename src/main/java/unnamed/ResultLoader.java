package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * Loads one result at a time for a view: only the latest request's result is posted to results;
 * an older request finishing late is dropped. The attachment preparer works for it: it checks
 * currentRequest between files and posts through handler on the main thread.
 */
public final class ResultLoader {
    public final MutableLiveData<Object> results = new MutableLiveData<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile int currentRequest;
    public boolean loading;
}
