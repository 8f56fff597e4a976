/*
 * Base for StaticLayout setup from a TextView; subclasses supply configure.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public abstract class TextViewLayoutHelper {

    public abstract void configure(StaticLayout.Builder builder, TextView textView);

    /**
     * Reads getHorizontallyScrolling by name through ReflectionUtil, with false passed as the
     * default.
     */
    public boolean isHorizontallyScrolling(TextView textView) {
        return (Boolean) ReflectionUtil.invokeWithDefault("getHorizontallyScrolling", textView, Boolean.FALSE);
    }
}
