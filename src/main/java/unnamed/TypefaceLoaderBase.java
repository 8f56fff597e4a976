package unnamed;

import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Builds typefaces through the platform's hidden font family API, found by reflection once. When
 * the API is missing, elementType and createMethod stay null and nothing can be built.
 */
public abstract class TypefaceLoaderBase {
    public final Class elementType;
    public final Method createMethod;

    protected TypefaceLoaderBase() {
        Class type = null;
        Method method = null;
        try {
            type = Class.forName("android.graphics.FontFamily");
            method = getCreateMethod(type);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.e("TypefaceCompat", "Unable to collect necessary methods for class " + e.getClass().getName(), e);
            type = null;
            method = null;
        }
        this.elementType = type;
        this.createMethod = method;
    }

    public boolean isUsable() {
        return createMethod != null;
    }

    /** Builds a typeface from one font family object; null on failure. */
    public abstract Typeface createTypeface(Object fontFamily);

    /** Finds the static create method taking an array of elementType. */
    public abstract Method getCreateMethod(Class elementType) throws NoSuchMethodException;
}
