package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

/**
 * Creates the main-thread dispatcher when the class is initialized.
 */
public abstract class MainDispatcherHolder {

    /**
     * Dispatcher bound to the main looper; initialization fails with an error
     * if no factory or no main looper is available.
     */
    public static final MainDispatcher mainDispatcher;

    static {
        // Reading this field initializes CoroutineConfig before the dispatcher is created.
        int config = CoroutineConfig.value;
        MainDispatcher dispatcher = null;
        Object factory = null;
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
            // property not readable; keep the default
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator iterator;
        try {
            // The candidate list is fixed to one DispatcherFactory; any failure building it is
            // rethrown as ServiceConfigurationError.
            iterator = Arrays.asList(new DispatcherFactory[]{new DispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        SequenceAdapter sequence = new SequenceAdapter(1, iterator);
        Iterator factories = SequenceUtils.toList(new OnceSequence(sequence)).iterator();
        if (factories.hasNext()) {
            factory = factories.next();
            // the first factory is kept; the rest are only walked through
            while (factories.hasNext()) {
                DispatcherFactory other = (DispatcherFactory) factories.next();
            }
        }
        // Both a factory and a main looper are required.
        if ((DispatcherFactory) factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                dispatcher = new MainDispatcher(Handlers.forLooper(mainLooper), false);
            } else {
                Errors.fail("The main looper is not available");
            }
        } else {
            Errors.fail("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        // If a failure branch ran and Errors.fail returned, mainDispatcher stays null.
        mainDispatcher = dispatcher;
    }

}
