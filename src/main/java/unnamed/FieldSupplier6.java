/*
 * Supplies one field of a ValueOwner, chosen by index. The field is read on every get call, so
 * later changes to the owner are seen.
 */
package unnamed;

public final class FieldSupplier6 implements java.util.function.Supplier {
    public final int index;
    public final ValueOwner owner;

    public FieldSupplier6(ValueOwner owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    /**
     * Indexes 0 to 10 name fixed fields, and 7 converts the held LazyOptional through toOptional
     * on each call. Any other index, negative ones included, yields fallbackValue.
     */
    @Override
    public final Object get() {
        Object obj;
        // A null owner makes every get throw NullPointerException at the field read.
        ValueOwner values = this.owner;
        int i = this.index;

        switch (i) {
            case 0: {
                obj = values.mainValue;
                break;
            }
            case 1: {
                obj = values.latestValue;
                break;
            }
            case 2: {
                obj = values.inputValue;
                break;
            }
            case 3: {
                obj = values.outputValue;
                break;
            }
            case 4: {
                obj = values.pendingValue;
                break;
            }
            case 5: {
                obj = values.baseValue;
                break;
            }
            case 6: {
                obj = values.sideValue;
                break;
            }
            case 7: {
                LazyOptional source = values.optionalValue;
                Object optional = source.toOptional();
                obj = optional;
                break;
            }
            case 8: {
                obj = values.extraValue;
                break;
            }
            case 9: {
                obj = values.backupValue;
                break;
            }
            case 10: {
                obj = values.spareValue;
                break;
            }
            default:
                obj = values.fallbackValue;
                break;
        }
        return obj;
    }
}
