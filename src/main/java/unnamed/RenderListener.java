package unnamed;

/** Told when a chart renderer finished drawing. */
public interface RenderListener {
    void onRendered(AbstractChartRenderer renderer);
}
