/*
 * Margin layout params carrying two extra ints, lineIndex and sortOrder.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class FlexLayoutParams2 extends android.view.ViewGroup.MarginLayoutParams
{

    public int lineIndex;
    public int sortOrder;

    public FlexLayoutParams2(android.view.ViewGroup.LayoutParams layoutParams)
    {
        super(layoutParams);
        sortOrder = 0;
    }

    /**
     * The margins come from super and sortOrder is copied across, but lineIndex is not copied and
     * stays 0.
     */
    public FlexLayoutParams2(FlexLayoutParams2 flexboxlayout)
    {
        super(flexboxlayout);
        sortOrder = 0;
        sortOrder = flexboxlayout.sortOrder;
    }

    /**
     * Both extra fields keep their default of 0 here and in the next constructor.
     */
    public FlexLayoutParams2(int i, int j)
    {
        super(i, j);
    }

    public FlexLayoutParams2(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }
}
