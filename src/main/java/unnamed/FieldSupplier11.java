package unnamed;

import java.util.function.Supplier;

public final class FieldSupplier11 implements Supplier {

    public final int index;

    public final FlaggedRecord owner;

    public FieldSupplier11(FlaggedRecord owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        // Indexes 0 to 8 return the value fields and 9 returns the raw flags. Any other index,
        // including a negative one, returns the flagMask part of flags as a short.
        return switch (this.index) {
            case 0 -> this.owner.firstValue;
            case 1 -> this.owner.secondValue;
            case 2 -> this.owner.thirdValue;
            case 3 -> this.owner.fourthValue;
            case 4 -> this.owner.fifthValue;
            case 5 -> this.owner.sixthValue;
            case 6 -> this.owner.seventhValue;
            case 7 -> this.owner.eighthValue;
            case 8 -> this.owner.ninthValue;
            case 9 -> this.owner.flags;
            default -> (short) FlaggedRecord.flagMask.getValue(this.owner.flags);
        };
    }
}
