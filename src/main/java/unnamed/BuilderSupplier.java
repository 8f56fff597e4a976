/*
 * Supplier whose kind picks the product: kind 0 makes a new StringBuilder, any other kind a new
 * SdkVersionRecord, on each get call.
 */
package unnamed;

import java.util.function.Supplier;

public final class BuilderSupplier implements Supplier
{
    public final int kind;
    
    public BuilderSupplier(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                return new SdkVersionRecord();
            }
            case 0: {
                return new StringBuilder();
            }
        }
    }
}
