package unnamed;

/** A line (or cell) of a flow layout, told to lay itself out; last marks the final one. */
public interface FlowListener {
    void onLayout(int index, boolean rtl, boolean last);
}
