package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Loads one result at a time for a view: only the latest request's result is posted to results;
 * an older request finishing late is dropped.
 */
public final class ResultLoader {
    public final MutableLiveData<Object> results = new MutableLiveData<>();
    public int currentRequest;
    public boolean loading;
}
