/*
 * Four growable lists of int-keyed entries, each stored as two parallel arrays plus a count: int
 * pairs, int and float, int and String, int and boolean. Each add writes both arrays at the
 * current count and then increments it, so index i of one array always pairs with index i of its
 * partner.
 */
package unnamed;

import java.util.Arrays;

public final class ParallelPrimitiveArrays {
    public int[] firstInts;
    public int[] secondInts;
    public int pairCount;
    public int[] floatFirstInts;
    public float[] floatValues;
    public int floatCount;
    public int[] stringFirstInts;
    public String[] stringValues;
    public int stringCount;
    public int[] boolFirstInts;
    public boolean[] boolValues;
    public int boolCount;

    public final void addIntFloat(int value, float floatValue) {
        // When full, both arrays double together to keep the same length; e.g. count 4 with length
        // 4 grows both to 8 and writes at index 4. Every array must already exist with length at
        // least 1, since a zero-length array doubles to zero and the write then fails.
        if (this.floatCount >= this.floatFirstInts.length) {
            this.floatFirstInts = Arrays.copyOf(this.floatFirstInts, this.floatFirstInts.length * 2);
            this.floatValues = Arrays.copyOf(this.floatValues, this.floatValues.length * 2);
        }
        this.floatFirstInts[this.floatCount] = value;
        this.floatValues[this.floatCount] = floatValue;
        ++this.floatCount;
    }

    public final void addIntPair(int first, int second) {
        if (this.pairCount >= this.firstInts.length) {
            this.firstInts = Arrays.copyOf(this.firstInts, this.firstInts.length * 2);
            this.secondInts = Arrays.copyOf(this.secondInts, this.secondInts.length * 2);
        }
        this.firstInts[this.pairCount] = first;
        this.secondInts[this.pairCount] = second;
        ++this.pairCount;
    }

    public final void addIntString(int value, String str) {
        if (this.stringCount >= this.stringFirstInts.length) {
            this.stringFirstInts = Arrays.copyOf(this.stringFirstInts, this.stringFirstInts.length * 2);
            this.stringValues = Arrays.copyOf(this.stringValues, this.stringValues.length * 2);
        }
        this.stringFirstInts[this.stringCount] = value;
        this.stringValues[this.stringCount] = str;
        ++this.stringCount;
    }

    public final void addIntBool(int value, boolean boolValue) {
        if (this.boolCount >= this.boolFirstInts.length) {
            this.boolFirstInts = Arrays.copyOf(this.boolFirstInts, this.boolFirstInts.length * 2);
            this.boolValues = Arrays.copyOf(this.boolValues, this.boolValues.length * 2);
        }
        this.boolFirstInts[this.boolCount] = value;
        this.boolValues[this.boolCount] = boolValue;
        ++this.boolCount;
    }
}
