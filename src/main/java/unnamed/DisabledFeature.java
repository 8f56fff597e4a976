/*
 * A BaseWrapper over a BaseContext whose isEnabled always returns false.
 */
package unnamed;

public final class DisabledFeature extends BaseWrapper {
    public DisabledFeature(BaseContext baseContext) {
        super(baseContext);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
