package unnamed;

import android.view.View;

/** Sets float properties of a view by index. */
public abstract class FloatBase {
    public final View target;

    protected FloatBase(View target) {
        this.target = target;
    }

    public abstract void setFloat(int index, float value);
}
