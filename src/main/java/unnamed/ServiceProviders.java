/*
 * Builds a fixed provider list once at class load from a single ServiceEntry, wrapped as a
 * constrained sequence and collected into SERVICES.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceProviders {
    public static final List<ServiceEntry> SERVICES;

    static {
        Iterator<ServiceEntry> iterator;
        try {
            iterator = Arrays.asList(new ServiceEntry()).iterator();
        } catch (Throwable error) {
            // Any failure while creating the entry becomes a ServiceConfigurationError, which
            // fails class initialization.
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
        IteratorSequence sequence = new IteratorSequence(1, iterator);
        SERVICES = SequenceUtils.toList(new ConstrainedSequence(sequence));
    }
}
