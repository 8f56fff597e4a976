package unnamed;

/** One side of a layout node, connectable to a side of another node with a margin. */
public final class Anchor {
    public final Node owner;
    public final int side;
    public Anchor target;
    public int margin;

    public Anchor(Node owner, int side) {
        this.owner = owner;
        this.side = side;
    }

    public boolean isConnected() {
        return target != null;
    }

    public void reset() {
        target = null;
        margin = 0;
    }
}
