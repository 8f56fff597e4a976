package unnamed;

/** A plural text: its resource id and the English one/many fallbacks (with a %d). */
public final class PluralString {
    public final int resId;
    public final String one;
    public final String many;

    public PluralString(int resId, String one, String many) {
        this.resId = resId;
        this.one = one;
        this.many = many;
    }
}
