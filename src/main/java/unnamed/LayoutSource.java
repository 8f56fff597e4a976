package unnamed;

/** Supplies the layout an anchor is computed for. */
public interface LayoutSource {
    EdgeHelper edges();
}
