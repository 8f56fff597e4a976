package unnamed;

import android.content.SharedPreferences;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

/**
 * Base of the app's screens: AppCompat's activity, which brings the delegate, the back dispatcher
 * and saved state that the screens use.
 */
public class BaseActivity extends AppCompatActivity {
    /** Class-initialisation markers that the shrunk screens read before their work; always 0. */
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_ZERO = 0;
    public static final int INITIAL_PHASE = 0;
    public static final int NO_FLAGS = 0;

    private ContextLocaleState localeState;

    /**
     * This screen's locale state, made on first use: begin applies the app's requested locales to
     * its resources before views are inflated.
     */
    public final LocaleState getLocaleState() {
        if (localeState == null) {
            localeState = new ContextLocaleState(this);
        }
        return localeState;
    }

    /** Registers a result request (e.g. a permission) whose answer goes to the consumer. */
    public final PermissionRequester registerLauncher(ValueConsumer consumer, ActivityResultContract<Object, Object> contract) {
        return new PermissionRequester(registerForActivityResult(contract, consumer::accept));
    }

    /** The same registration, handed back as a ResultLauncher. */
    public final ResultLauncher registerResultLauncher(ValueConsumer consumer, ActivityResultContract<Object, Object> contract) {
        return new ResultLauncher(registerForActivityResult(contract, consumer::accept));
    }

    /**
     * The unlock state: the billing preferences ("pf_billing") as live data. While observed it
     * follows every change of those preferences (a purchase or restore writing an unlock key), so
     * a screen can redraw its unlock actions.
     */
    public final LiveData<Object> getStateHolder() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("pf_billing", MODE_PRIVATE);
        return new LiveData<Object>() {
            private final SharedPreferences.OnSharedPreferenceChangeListener listener = (p, key) -> setValue(p.getAll());

            @Override
            protected void onActive() {
                setValue(prefs.getAll());
                prefs.registerOnSharedPreferenceChangeListener(listener);
            }

            @Override
            protected void onInactive() {
                prefs.unregisterOnSharedPreferenceChangeListener(listener);
            }
        };
    }
}
