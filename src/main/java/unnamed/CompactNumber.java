/*
 * Adds no state or behaviour of its own; both constructors pass their arguments unchanged to
 * NumberBase.
 */
package unnamed;

public final class CompactNumber extends NumberBase {

    public CompactNumber(int count, short granularity) {
        super(count, granularity);
    }

    public CompactNumber(short _id, int max, int min) {
        super(_id, max, min);
    }
}
