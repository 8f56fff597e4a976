/*
 * Creates views from layout tag names: fixed factory methods return AppCompat-style widgets with
 * their default style attributes, and createView builds any other View subclass through
 * reflection, using its (Context, AttributeSet) constructor. Found constructors go into one static
 * cache shared by all instances and are reused for later calls with the same name.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.velretor.photoflowinspector.proofcamera.R;

import java.lang.reflect.Constructor;

public class ViewInflater {
    public static final String[] CLASS_PREFIXES;
    public static final int[] ONCLICK_ATTRS;
    public static final int[] ACCESSIBILITY_HEADING_ATTRS;
    public static final int[] ACCESSIBILITY_PANE_TITLE_ATTRS;
    public static final int[] SCREEN_READER_FOCUSABLE_ATTRS;
    public static final Class[] CONSTRUCTOR_SIGNATURE;
    public static final ConstructorMap CONSTRUCTOR_CACHE;
    public final Object[] constructorArgs;

    static {
        // Prefixes that can be put before a bare tag name; "android.widget." with "Button" gives
        // "android.widget.Button".
        CLASS_PREFIXES = new String[]{"android.widget.", "android.view.", "android.webkit."};
        ONCLICK_ATTRS = new int[]{16843375};
        ACCESSIBILITY_HEADING_ATTRS = new int[]{16844160};
        ACCESSIBILITY_PANE_TITLE_ATTRS = new int[]{16844156};
        SCREEN_READER_FOCUSABLE_ATTRS = new int[]{16844149};
        CONSTRUCTOR_SIGNATURE = new Class[]{Context.class, AttributeSet.class};
        CONSTRUCTOR_CACHE = new ConstructorMap();
    }

    public ViewInflater() {
        // createView passes this array unchanged as the constructor's Context and AttributeSet
        // arguments, and it holds nulls until it is filled.
        this.constructorArgs = new Object[2];
    }

    public AppCompatAutoCompleteTextView createAutoCompleteTextView(Context context, AttributeSet attrs) {
        return new AppCompatAutoCompleteTextView(context, attrs, R.attr.autoCompleteTextViewStyle);
    }

    public AppCompatButton createButton(Context context, AttributeSet attrs) {
        return new AppCompatButton(context, attrs, R.attr.buttonStyle);
    }

    public TintedCheckBox createCheckBox(Context context, AttributeSet attrs) {
        return new TintedCheckBox(context, attrs, R.attr.checkboxStyle);
    }

    public AppCompatEditText createEditText(Context context, AttributeSet attrs) {
        return new AppCompatEditText(context, attrs);
    }

    public AppCompatImageView2 createImageView(Context context, AttributeSet attrs) {
        return new AppCompatImageView2(context, attrs);
    }

    public final View createView(Context context, String name, String prefix) {
        Constructor<? extends View> constructor;
        ConstructorMap constructorMap = CONSTRUCTOR_CACHE;
        // The cache key is the bare name without the prefix, so a later call with another prefix
        // reuses the constructor found first.
        Constructor<? extends View> constructor2 = (Constructor<? extends View>) constructorMap.getOrDefault(name, null);
        try {
            if (constructor2 == null) {
                // Passing false loads the class without running its static initializer yet, and
                // asSubclass throws ClassCastException when the named class is not a View.
                Class<? extends View> clazz = Class.forName(prefix != null ? prefix.concat(name) : name, false, context.getClassLoader()).asSubclass(View.class);
                constructor = clazz.getConstructor(CONSTRUCTOR_SIGNATURE);
                constructorMap.put(name, constructor);
            } else {
                constructor = constructor2;
            }
            constructor.setAccessible(true);
            return constructor.newInstance(this.constructorArgs);
        } catch (Exception e) {
            return null;
        }
    }
}
