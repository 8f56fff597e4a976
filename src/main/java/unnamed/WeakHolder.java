/*
 * Weakly references a referent, so it can be collected, alongside a mutable generation count and
 * cleared flag.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * A weak holder.
 */
public final class WeakHolder {

    public final WeakReference<Referent> ref;

    public int generation;

    public boolean cleared;

    public WeakHolder(int generation, Referent referent) {
        this.ref = new WeakReference<>(referent);
        this.generation = generation;
    }
}
