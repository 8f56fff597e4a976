/*
 * Exposes a single property, "secretKey", backed by an IndexedSupplier built with selector 27.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class SecretKeyProperties implements PropertySource {
    @Override
    public final Map getProperties() {
        return Collections.singletonMap("secretKey", new IndexedSupplier(27));
    }
}
