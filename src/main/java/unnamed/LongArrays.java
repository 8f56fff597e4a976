/*
 * Static helpers for long values: one joins several long arrays into a new array in argument
 * order, the other folds a 64-bit long into an int hash.
 */
package unnamed;

public abstract class LongArrays {
    public static long[] concatLongArrays(long[] ... lArray) {
        int n;
        long l = 0L;
        for (long[] lArray2 : lArray) {
            int n2 = (int)lArray2.length;
            long l2 = n2;
            l += l2;
        }
        // The total is summed as a long so that overflow shows: casting to int and back changes
        // the value only when the sum is out of int range, which makes bl false and fails the
        // argument check with that total.
        int n3 = (int)l;
        long l2 = n3;
        boolean bl = l2 == l;
        String string = "the total number of elements (%s) in the arrays must fit in an int";
        Assertions2.checkArgument(l, string, bl);
        long[] lArray3 = new long[n3];
        // Write offset into the result; it moves forward by each source length, so the arrays land
        // back to back.
        int n4 = 0;
        for (long[] lArray4 : lArray) {
            n = (int)lArray4.length;
            System.arraycopy(lArray4, 0, lArray3, n4, n);
            n4 += (int)lArray4.length;
        }
        return lArray3;
    }

    public static int hashLong(long l) {
        long l2 = 32;
        // XORs the high 32 bits into the low 32 and then truncates. For example, 0x100000001
        // becomes 0x100000000, which casts to 0.
        long l3 = l >>> l2;
        l ^= l3;
        return (int)l;
    }
}
