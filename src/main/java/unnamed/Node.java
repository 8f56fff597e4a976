package unnamed;

/**
 * A widget in a constraint layout: its size and how each dimension is decided (behaviour 0 fixed,
 * 1 wrap, 2 percent of parent, 3 ratio), its four anchors, chain and bias settings, and parent.
 */
public class Node {
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    public Node parent;
    public final Anchor leftAnchor = new Anchor(this, LEFT);
    public final Anchor topAnchor = new Anchor(this, TOP);
    public final Anchor rightAnchor = new Anchor(this, RIGHT);
    public final Anchor bottomAnchor = new Anchor(this, BOTTOM);
    /** Behaviour of width ([0]) and height ([1]). */
    public final int[] dimensionBehaviors = new int[2];
    public int horizontalBehavior;
    public int verticalBehavior;
    public float horizontalPercent = 1f;
    public float verticalPercent = 1f;
    public float dimensionRatio;
    public float horizontalBiasPercent = 0.5f;
    public float verticalBiasPercent = 0.5f;
    public int horizontalChainStyle;
    public int verticalChainStyle;
    public int visibility;
    public boolean changed;
    public boolean layoutRequired;
    public boolean hasBaseline;
    private int width;
    private int height;
    private int baselineDistance;

    public int getWidth() {
        return visibility == 8 ? 0 : width;
    }

    public int getHeight() {
        return visibility == 8 ? 0 : height;
    }

    public void setWidth(int width) {
        this.width = Math.max(0, width);
    }

    public void setHeight(int height) {
        this.height = Math.max(0, height);
    }

    public int getBaselineDistance() {
        return baselineDistance;
    }

    public void setBaselineDistance(int baselineDistance) {
        this.baselineDistance = baselineDistance;
        hasBaseline = baselineDistance > 0;
    }

    /** Connects from (a side of this node) to a side of another node, with margin. */
    public void connect(Anchor from, Anchor to, int margin) {
        from.target = to;
        from.margin = margin;
    }

    /** Drops all connections and chain settings, as before a new layout pass. */
    public void reset() {
        leftAnchor.reset();
        topAnchor.reset();
        rightAnchor.reset();
        bottomAnchor.reset();
        horizontalBiasPercent = 0.5f;
        verticalBiasPercent = 0.5f;
        horizontalChainStyle = 0;
        verticalChainStyle = 0;
    }

    /** Lays out this node's own content; plain nodes have none. */
    public void layoutChildren(LinearSystem system, boolean lastRun) {
        layoutRequired = false;
    }
}
