/*
 * OrderedSource returning a fixed object; the no-argument form supplies a fresh, distinct Object.
 */
package unnamed;

public final class ValueHolder2 implements OrderedSource {
	public final Object value;

	public ValueHolder2() {
		this.value = new Object();
	}

	public ValueHolder2(Object value) {
		this.value = value;
	}

	@Override
	public Object get() {
		return this.value;
	}
}
