/*
 * Holds an AtomicBoolean; the second constructor lets several holders share one flag instance.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag {
	public final AtomicBoolean flag;

	public AtomicFlag(boolean initialValue) {
		this.flag = new AtomicBoolean(initialValue);
	}

	public AtomicFlag(AtomicBoolean flag) {
		this.flag = flag;
	}
}
