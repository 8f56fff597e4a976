package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * A screen-scoped worker that outlives configuration changes (a ViewModel). release() stops its
 * background work and runs when the owning screen is finished for good.
 */
public abstract class ReportBase extends ViewModel {
    public abstract void release();

    @Override
    protected void onCleared() {
        release();
    }
}
