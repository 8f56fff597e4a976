package unnamed;

import android.app.Application;

/** The camera screen's view model base; the same application-holding view model as z7. */
public class AppViewModel extends z7 {
    public AppViewModel(Application application) {
        super(application);
    }
}
