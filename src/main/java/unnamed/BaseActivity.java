package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: AppCompat's activity, which brings the delegate, the back dispatcher
 * and saved state that the screens use.
 */
public class BaseActivity extends AppCompatActivity {
    /** Class-initialisation markers that the shrunk screens read before their work; always 0. */
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_FLAGS = 0;
}
