package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.stream.Stream;

/** Loads service providers, skipping (and logging) the ones that fail to load. */
public final class ServiceProviderLoader {
    private ServiceProviderLoader() {
    }

    /**
     * The providers the loader finds for the service type. A provider that cannot be loaded is
     * reported to the logger and left out; a broken provider list ends the search.
     */
    public static <T> Stream<T> loadServices(Class<T> type, ServiceLoader<T> loader, LogcatLogger logger) {
        List<T> services = new ArrayList<>();
        Iterator<T> iterator = loader.iterator();
        while (true) {
            try {
                if (!iterator.hasNext()) {
                    break;
                }
            } catch (ServiceConfigurationError | LinkageError e) {
                logger.warn("Unable to read the providers of service {}", type.getName(), e);
                break;
            }
            try {
                services.add(iterator.next());
            } catch (ServiceConfigurationError | LinkageError e) {
                logger.warn("Unable to load a provider of service {}", type.getName(), e);
            }
        }
        return services.stream();
    }
}
