/*
 * Float setter tied to one AppCompatImageView2, forwarding each index and value to that class's
 * static applyFloat.
 */
package unnamed;

public final class FloatForwarder extends FloatBase {
    public final AppCompatImageView2 view;

    public FloatForwarder(AppCompatImageView2 view) {
        super(view);
        this.view = view;
    }

    @Override
    public final void setFloat(int i, float v) {
        AppCompatImageView2.applyFloat(view, i, v);
    }
}
