package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that also tracks its adapter position and state flags itself (1 bound, 2 update,
 * 4 invalid, 8 removed, 128 ignore, 1024 adapter-position-unknown), so adapter updates can shift
 * and invalidate holders directly.
 */
public abstract class RecyclerHolder extends RecyclerView.ViewHolder {
    public static final int FLAG_BOUND = 1;
    public static final int FLAG_UPDATE = 2;
    public static final int FLAG_INVALID = 4;
    public static final int FLAG_REMOVED = 8;
    public static final int FLAG_IGNORE = 128;

    public int position = RecyclerView.NO_POSITION;
    public int oldPosition = RecyclerView.NO_POSITION;
    public int preLayoutPosition = RecyclerView.NO_POSITION;
    public int flags;

    protected RecyclerHolder(View itemView) {
        super(itemView);
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }

    public boolean isInvalid() {
        return (flags & FLAG_INVALID) != 0;
    }

    public boolean isRemoved() {
        return (flags & FLAG_REMOVED) != 0;
    }

    public boolean shouldIgnore() {
        return (flags & FLAG_IGNORE) != 0;
    }

    /**
     * Moves the position by offset, remembering the old one; applyToPreLayout moves the pre-layout
     * position as well.
     */
    public void offsetPosition(int offset, boolean applyToPreLayout) {
        if (oldPosition == RecyclerView.NO_POSITION) {
            oldPosition = position;
        }
        if (preLayoutPosition == RecyclerView.NO_POSITION) {
            preLayoutPosition = position;
        }
        if (applyToPreLayout) {
            preLayoutPosition += offset;
        }
        position += offset;
        if (itemView.getLayoutParams() instanceof RecyclerLayoutParams) {
            ((RecyclerLayoutParams) itemView.getLayoutParams()).insetsDirty = true;
        }
    }
}
