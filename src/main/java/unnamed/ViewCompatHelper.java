package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** View helpers that hand on to AndroidX's ViewCompat. */
public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    /** Sets the listener that receives the window insets dispatched to the view. */
    public static void setInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    /** The view's elevation, which Material adds up over a view's parents. */
    public static float getHeightOffset(View view) {
        return ViewCompat.getElevation(view);
    }

    /** The view's depth: elevation plus translation Z. */
    public static float getZ(View view) {
        return ViewCompat.getZ(view);
    }

    /**
     * Reads a field a library view keeps private and offers no getter for (e.g. the listeners an
     * AppBarLayout tells about its lift colour); looks through the view's superclasses. Null when
     * the field is absent.
     */
    public static Object libraryField(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // Declared higher up.
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
