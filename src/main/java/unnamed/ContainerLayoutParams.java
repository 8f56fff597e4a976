/*
 * Margin layout params that add nothing of their own. Each of the three constructors passes its
 * arguments straight to the matching ViewGroup.MarginLayoutParams constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class ContainerLayoutParams extends android.view.ViewGroup.MarginLayoutParams
{

    public ContainerLayoutParams(int w, int h)
    {
        super(w, h);
    }

    public ContainerLayoutParams(Context c, AttributeSet attrs)
    {
        super(c, attrs);
    }

    public ContainerLayoutParams(android.view.ViewGroup.LayoutParams source)
    {
        super(source);
    }
}
