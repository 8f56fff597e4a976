/*
 * Immutable holder for one ValueSource, set once at construction.
 */
package unnamed;

public final class ValueHolder4 {

	public final ValueSource source;

	public ValueHolder4(ValueSource source) {
		this.source = source;
	}
}
