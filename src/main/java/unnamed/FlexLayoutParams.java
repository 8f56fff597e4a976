/*
 * Layout parameters adding row placement, span and flags for wrapping, stretching and pinning to
 * BaseLayoutParams; each constructor passes straight through to its superclass.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlexLayoutParams extends BaseLayoutParams {
    public int rowIndex;
    public int rowSpan;

    public boolean wrapBefore;

    public boolean stretchable;
    public boolean pinned;
    public boolean stretched;

    public FlexLayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
    public FlexLayoutParams(int width, int height) { super(width, height); }
    public FlexLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
