/*
 * Timeline wrapper returning the wrapped timeline's windows and periods as filled in, except each
 * is flagged as a placeholder.
 */
package unnamed;

public final class ResultWrapper extends DelegatingTimeline {

  public ResultWrapper(SourceTimeline timeline) {
    super(timeline);
  }

  @Override
  public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
    super.getWindow(windowIndex, window, defaultPositionProjectionUs);
    // Set after super fills the window, so the fill cannot overwrite the flag.
    window.isPlaceholder = true;
    return window;
  }

  @Override
  public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
    super.getPeriod(periodIndex, period, setIds);
    period.isPlaceholder = true;
    return period;
  }

}
