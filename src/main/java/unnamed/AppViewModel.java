package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** The camera screen's view model base: a view model that keeps the application. */
public class AppViewModel extends AndroidViewModel {
    public AppViewModel(Application application) {
        super(application);
    }
}
