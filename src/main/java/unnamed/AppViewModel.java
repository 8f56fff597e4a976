package unnamed;

import android.app.Application;

/** The camera screen's view model base; the same application-holding view model as BaseAppViewModel. */
public class AppViewModel extends BaseAppViewModel {
    public AppViewModel(Application application) {
        super(application);
    }
}
