package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** A view model that keeps the application for access to files and preferences. */
public class BaseAppViewModel extends AndroidViewModel {
    public BaseAppViewModel(Application application) {
        super(application);
    }
}
