package unnamed;

import java.util.function.Supplier;

public final class ConfigSupplier2 implements Supplier {

    public final int index;

    public final SettingsRecord owner;

    public ConfigSupplier2(SettingsRecord owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        return switch (this.index) {
            case 0 -> this.owner.firstValue;
            case 1 -> this.owner.secondValue;
            case 2 -> this.owner.thirdValue;
            case 3 -> this.owner.fourthValue;
            case 4 -> this.owner.fifthValue;
            default -> this.owner.sixthValue;
        };
    }
}
