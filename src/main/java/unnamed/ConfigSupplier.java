/*
 * Supplies one ConfigHolder field chosen by a fixed index, reading that field from the owner anew
 * on each get call rather than when the supplier is made.
 */
package unnamed;

import java.util.function.Supplier;

public final class ConfigSupplier implements Supplier {
    public final int index;
    public final ConfigHolder owner;

    public ConfigSupplier(ConfigHolder owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        int i = this.index;
        ConfigHolder configHolder = this.owner;
        switch (i) {
            case 0:
                return configHolder.name;
            case 1:
                return configHolder.label;
            case 2:
                return configHolder.value;
            case 3:
                return configHolder.type;
            case 4:
                return configHolder.extra;
            // Every index outside 0 to 4, negatives included, returns flags.
            default:
                return configHolder.flags;
        }
    }
}
