package unnamed;

import android.widget.LinearLayout;

/** One gallery row: a vertical container whose children are rebuilt on every bind. */
public final class ProofRowHolder extends RecyclerHolder {
    public final LinearLayout container;

    public ProofRowHolder(LinearLayout container) {
        super(container);
        this.container = container;
    }
}
