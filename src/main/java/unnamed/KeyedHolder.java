/*
 * Wraps a key with release and cancel flags and a callback list. Equality and hash depend only on
 * the key, so the flags and callbacks never affect matching.
 */
package unnamed;

public final class KeyedHolder {
	public final Object key;
	public boolean released;
	public boolean cancelled;
	public CallbackList callbacks;

	public KeyedHolder(Object obj) {
		this.key = obj;
		this.callbacks = new CallbackList();
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (KeyedHolder.class != obj.getClass()) {
			return false;
		}
		KeyedHolder holder = (KeyedHolder) obj;
		// A null key makes equals and hashCode throw.
		return this.key.equals(holder.key);
	}

	@Override
	public final int hashCode() {
		return this.key.hashCode();
	}
}
