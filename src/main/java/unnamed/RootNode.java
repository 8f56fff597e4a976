package unnamed;

/** The top container of a constraint layout: the measurer for its children and the direction. */
public class RootNode extends WidgetContainer {
    public Solver solver;
    public boolean rtl;
}
