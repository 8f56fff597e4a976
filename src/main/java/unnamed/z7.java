package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** A view model that keeps the application for access to files and preferences. */
public class z7 extends AndroidViewModel {
    public z7(Application application) {
        super(application);
    }
}
