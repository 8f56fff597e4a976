/*
 * Applies a fixed boolean to a Toggles object received as a plain Object; the kind chosen at
 * construction selects applyFlag for 0 and applyAlternateFlag for any other value.
 */
package unnamed;

public final class BooleanSetter implements Sink {
    public final int kind;
    public final boolean flag;

    public BooleanSetter(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void accept(Object o) {
        int kind = this.kind;
        boolean flag = this.flag;
        // Any argument that is not a Toggles makes this cast throw ClassCastException.
        Toggles toggles = (Toggles) o;
        switch (kind) {
            case 0:
                toggles.applyFlag(flag);
                break;
            default:
                toggles.applyAlternateFlag(flag);

        }
    }
}
