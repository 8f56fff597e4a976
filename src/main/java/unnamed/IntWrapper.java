/*
 * Immutable holder for one int that is set at construction.
 */
package unnamed;

public final class IntWrapper {
	public final int value;

	public IntWrapper(int v) {
		value = v;
	}
}
