/*
 * Builds an Android Typeface by calling Typeface.createFromFamiliesWithDefault through reflection:
 * getCreateMethod finds it by the array class of an element type and makes it accessible, and
 * createTypeface wraps one font object in such an array.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceLoader extends TypefaceLoaderBase {

    @Override
    public final Typeface createTypeface(Object fontInfo) {
        try {
            // The array's element type must match the one given to getCreateMethod, or invoke
            // rejects the argument.
            Object array = Array.newInstance(this.elementType, 1);
            Array.set(array, 0, fontInfo);
            // The null receiver makes this a static call, with "sans-serif" as the default family
            // and -1 for both int arguments.
            return (Typeface) this.createMethod.invoke(null, new Object[]{array, "sans-serif", -1, -1});
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are reported and give null, so callers must handle a null
            // Typeface.
            ErrorFormatter.report(e);
            return null;
        }
    }

    @Override
    public final Method getCreateMethod(Class elementType) throws NoSuchMethodException {
        Class arrayClass = Array.newInstance(elementType, 1).getClass();
        Method method = Typeface.class.getDeclaredMethod(
                "createFromFamiliesWithDefault",
                arrayClass,
                String.class,
                int.class,
                int.class
        );
        method.setAccessible(true);
        return method;
    }
}
