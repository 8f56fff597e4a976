/*
 * A Pair2 of the first two strings, with the third kept as tag.
 */
package unnamed;

public final class LabeledValue extends Pair2 {
    public final String tag;

    public LabeledValue(String str, String str2, String str3) {
        super(str, str2);
        this.tag = str3;
    }
}
