package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeCompareAndSet {


    // Retries the swap as long as the field still holds the expected value.
    public static boolean compareAndSetObject(Unsafe unsafe, TargetObject obj, long offset, Object expect, Object newVal) {
        while (true) {

            if (!unsafe.compareAndSwapObject(obj, offset, expect, newVal)) {

                // A failed swap is retried only while the field still reads as expect; any other
                // value ends with false.
                if (unsafe.getObject(obj, offset) != expect) {
                    return false;
                }

            } else {
                return true;
            }
        }

    }
}
