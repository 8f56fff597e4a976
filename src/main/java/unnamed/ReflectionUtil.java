package unnamed;

import android.util.Log;

import java.lang.reflect.Method;

/** Calls hidden getters by reflection, falling back to a default. */
public final class ReflectionUtil {
    private ReflectionUtil() {
    }

    /** Calls the no-argument method on target; returns defaultValue if that fails. */
    public static Object invokeWithDefault(String methodName, Object target, Object defaultValue) {
        try {
            Method method = target.getClass().getMethod(methodName);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Exception e) {
            Log.w("ReflectionUtil", "Failed to invoke " + methodName, e);
            return defaultValue;
        }
    }
}
