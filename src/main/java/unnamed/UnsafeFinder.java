/*
 * Privileged action that scans the declared fields of Unsafe, making each accessible. It returns
 * the first whose static value is an Unsafe instance and throws NoSuchFieldError if none is.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeFinder implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws IllegalAccessException {
        Unsafe unsafe = UnsafeHolder.unsafe;
        for (Field f : Unsafe.class.getDeclaredFields()) {
            f.setAccessible(true);
            final Object value = f.get(null);
            if (Unsafe.class.isInstance(value)) {
                return Unsafe.class.cast(value);
            }
        }

        throw new NoSuchFieldError("the Unsafe");
    }
}
