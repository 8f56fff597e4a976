/*
 * Wraps a child media source and clips its first window to a start and an optional end, handing
 * out ClippedMediaPeriod wrappers that share the current absolute bounds. updateWindow turns the
 * requested bounds in windowDefinition into absolute positions and builds a ChildPeriod from the
 * child timeline. A ClippingException from that step is kept in sourceError, pushed to every
 * period and later thrown by maybeThrowError. While periods are live their bounds stay fixed; they
 * are recomputed once the last one is released. Long.MIN_VALUE as an end means no end bound.
 */
package unnamed;

import java.util.ArrayList;

public final class ClippedMediaSource extends BaseMediaSource {
    public ChildPeriod childPeriod;
    public ClippingException sourceError;
    public long windowStartUs;
    public long windowEndUs;
    public ClippingBounds windowDefinition;
    public final boolean allowDynamicUpdates;
    public final ArrayList<ClippedMediaPeriod> mediaPeriods;
    public final Timeline scratchWindow;

    public ClippedMediaSource(WindowDefinition windowDefinition) {
        super((ChildSource) windowDefinition.durationUs);
        TimelineSource bounds = (TimelineSource) windowDefinition.startUs;
        this.windowDefinition = new ClippingBounds(bounds);
        this.allowDynamicUpdates = windowDefinition.endUs;
        this.mediaPeriods = new ArrayList<>();
        this.scratchWindow = new Timeline();
    }

    /**
     * Example with no live periods: positionInFirstPeriodUs 1000000, requestedStartUs 2000000 and
     * minStartPositionUs 5000000 give windowStartUs 3000000 and windowEndUs 6000000, while
     * ChildPeriod receives the relative range 2000000 to 5000000.
     */
    public final void updateWindow(TrackGroup timeline) {
        timeline.getWindow(0, this.scratchWindow);
        long defaultPositionUs = this.scratchWindow.positionInFirstPeriodUs;
        long endUs = Long.MIN_VALUE;
        long startPositionUs;
        // With live periods, the stored absolute bounds are turned back into positions relative to
        // the window, so the new ChildPeriod matches what those periods already use.
        if (!this.mediaPeriods.isEmpty() && this.childPeriod != null) {
            // keep the bounds the existing periods were created with
            startPositionUs = this.windowStartUs - defaultPositionUs;
            if (this.windowEndUs != Long.MIN_VALUE) {
                endUs = this.windowEndUs - defaultPositionUs;
            }
        } else {
            startPositionUs = this.windowDefinition.requestedStartUs;
            long requestedEndUs = this.windowDefinition.minStartPositionUs;
            this.windowStartUs = defaultPositionUs + startPositionUs;
            if (requestedEndUs != Long.MIN_VALUE) {
                endUs = defaultPositionUs + requestedEndUs;
            }
            this.windowEndUs = endUs;
            // Periods can only be present here when childPeriod is null; they receive the fresh
            // absolute bounds.
            for (int i = 0; i < this.mediaPeriods.size(); i++) {
                this.mediaPeriods.get(i).updateWindowBounds(this.windowStartUs, this.windowEndUs);
            }
            endUs = requestedEndUs;
        }
        ChildPeriod newChildPeriod;
        try {
            newChildPeriod = this.childPeriod = new ChildPeriod(timeline, startPositionUs, endUs);
        } catch (ClippingException e) {
            this.sourceError = e;
            for (int i2 = 0; i2 < this.mediaPeriods.size(); i2++) {
                this.mediaPeriods.get(i2).clippingError = this.sourceError;
            }
            // refreshChildSource is skipped, and onChildSourceInfoRefreshed ignores every later
            // child update once sourceError is set.
            return;
        }
        refreshChildSource(newChildPeriod);
    }

    @Override
    public final MediaPeriod createPeriod(MediaPeriodInfo mediaPeriodId, DecoderFactory2 allocator, long startPositionUs) {
        // The flag passed is the negation of windowDefinition.rounded, and the period starts with
        // the bounds current at creation time.
        ClippedMediaPeriod mediaPeriod = new ClippedMediaPeriod(this.source.createPeriod(mediaPeriodId, allocator, startPositionUs), this.windowDefinition.rounded ^ true, this.windowStartUs, this.windowEndUs, this.allowDynamicUpdates);
        this.mediaPeriods.add(mediaPeriod);
        return mediaPeriod;
    }

    @Override
    public final void maybeThrowError() {
        try {
            ClippingException error = this.sourceError;
            if (error != null) {
                throw error;
            }
            super.maybeThrowError();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        Assertions2.checkArgument(this.mediaPeriods.remove(mediaPeriod));
        this.source.releasePeriod(((ClippedMediaPeriod) mediaPeriod).wrappedPeriod);
        // With mediaPeriods now empty, updateWindow takes its other branch and rebuilds the bounds
        // from windowDefinition.
        if (this.mediaPeriods.isEmpty()) {
            updateWindow(this.childPeriod.timeline);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        super.releaseSourceInternal();
        // Cleared so that a later prepare starts without the old error or timeline.
        this.sourceError = null;
        this.childPeriod = null;
    }

    @Override
    public final void onSourceInfoRefreshed(MediaTimelineHolder timelineInfo) {
        boolean allowDynamicUpdates = this.allowDynamicUpdates;
        // Example of the shift: requestedStartUs moving from 2000000 to 3000000 moves
        // windowStartUs from 3000000 to 4000000, and a new minStartPositionUs of 6000000 gives
        // windowEndUs = 4000000 + 6000000 - 3000000 = 7000000.
        if (allowDynamicUpdates) {
            ClippingBounds previousWindowDefinition = this.windowDefinition;
            this.windowDefinition = timelineInfo.windowDefinition;
            if (this.childPeriod != null) {
                if (!this.mediaPeriods.isEmpty() && this.childPeriod != null) {
                    TrackGroup timeline = this.childPeriod.timeline;
                    timeline.getWindow(0, this.scratchWindow, 0L);
                    // shift the existing bounds by the change of the requested start
                    long newStartUs = this.windowDefinition.requestedStartUs;
                    this.windowStartUs = newStartUs - previousWindowDefinition.requestedStartUs + this.windowStartUs;
                    long newEndUs = this.windowDefinition.minStartPositionUs;
                    this.windowEndUs = newEndUs != Long.MIN_VALUE ? this.windowStartUs + newEndUs - newStartUs : Long.MIN_VALUE;
                    for (int i = 0; i < this.mediaPeriods.size(); i++) {
                        this.mediaPeriods.get(i).updateWindowBounds(this.windowStartUs, this.windowEndUs);
                    }
                }
            }
        }
        ChildPeriod oldChildPeriod = this.childPeriod;
        super.onSourceInfoRefreshed(timelineInfo);
        if (allowDynamicUpdates) {
            ChildPeriod currentChildPeriod = this.childPeriod;
            // The window is rebuilt with the new definition only when the base class left the same
            // ChildPeriod in place.
            if (currentChildPeriod != null && currentChildPeriod == oldChildPeriod) {
                updateWindow(currentChildPeriod.timeline);
            }
        }
    }

    @Override
    public final void onChildSourceInfoRefreshed(TrackGroup timeline) {
        if (this.sourceError != null) {
            return;
        }
        updateWindow(timeline);
    }

    /**
     * Rethrows any Throwable unchecked through an erased generic cast.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
