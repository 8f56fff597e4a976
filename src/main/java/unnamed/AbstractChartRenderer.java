/*
 * Chart renderer base: subclasses implement layout and drawing for a TrackConfig.
 */
package unnamed;

public abstract class AbstractChartRenderer {

    public CaptureController model;
    public RenderListener listener;

    public abstract void layout(TrackConfig config);
    public abstract void draw(TrackConfig config);
}
