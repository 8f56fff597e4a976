/*
 * Holds per-slot state. The source node, row index and direction are fixed at construction; the
 * mutable fields carry a weight, entries, capacity and count, links to neighboring nodes, and
 * display flags.
 */
package unnamed;

import java.util.ArrayList;

public final class SlotState {

    public final Node source;
    public final int rowIndex;
    public final boolean ascending;
    
    public float weight = 0.0f;
    public ArrayList entries;
    public int capacity;
    public int count;
    public Node headBlock;
    public Node startBlock;
    public Node endBlock;
    public Node tailBlock;
    public Node nextBlock;
    public Node prevBlock;
    public boolean enabled;
    public boolean focused;
    public boolean selected;
    public boolean visible;

    public SlotState(Node result, int index, boolean opSign) {
        source = result;
        rowIndex = index;
        ascending = opSign;
    }
}
