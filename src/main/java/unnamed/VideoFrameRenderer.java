/*
 * Releases or drops decoded video frames in timestamp order, and asks a FrameTimingController what
 * to do with each one. renderFrames drains sampleQueue from its head and looks up timestampQueue
 * and formatQueue by floor timestamp to pick up offset and size changes. Each released or dropped
 * frame uses up one pending callback from the sink state, so those callbacks must be queued in
 * step with the samples. The loop stops when the queue is empty or the controller says to wait.
 */
package unnamed;

import android.os.SystemClock;

public final class VideoFrameRenderer {

    public long lastOutputTimestamp = -9223372036854775807L;
    public long lastRenderTime = -9223372036854775807L;
    public final FrameTimingController renderScheduler;
    public final ReminderStore renderer;
    public final FrameTimingListener frameListener;
    public final Rational2 frameInfo;
    public long lastTimestampUs = -9223372036854775807L;
    public final LongArrayQueue sampleQueue;
    public final ReleaseClock clock;
    public final AudioBuilder timestampQueue;
    public final AudioBuilder formatQueue;
    public VideoSize videoSize = VideoSize.UNKNOWN;
    public long lastSampleOffset;

    public VideoFrameRenderer(ReminderStore reminderStore, FrameTimingController scheduler, FrameTimingListener listener, ReleaseClock releaseClock) {
        this.renderer = reminderStore;
        this.renderScheduler = scheduler;
        this.frameListener = listener;
        this.clock = releaseClock;
        this.frameInfo = new Rational2();
        this.formatQueue = new AudioBuilder();
        this.timestampQueue = new AudioBuilder();
        this.sampleQueue = new LongArrayQueue();
    }

    public final void renderFrames(long positionUs, long elapsedRealtimeUs) {
        ReminderStore reminderStore = this.renderer;
        FrameSinkState sinkState = (FrameSinkState) reminderStore.sink;
        while (this.sampleQueue.size != 0) {
            long frameTimestampUs = this.sampleQueue.element();
            Long sample = (Long) this.timestampQueue.pollFloor(frameTimestampUs);
            // When the floor entry for this timestamp differs from the last offset, the offset is
            // updated and the controller's first-frame state is lowered to 2 before it decides.
            if (sample != null && sample != this.lastSampleOffset) {
                this.lastSampleOffset = sample;
                this.renderScheduler.lowerFirstFrameState(2);
            }
            ReleaseClock releaseClock = this.clock;
            // The clock takes nanoseconds, so the microsecond timestamp is multiplied by 1000.
            releaseClock.update(frameTimestampUs * 1000);
            int action = this.renderScheduler.getFrameReleaseAction(
                    frameTimestampUs,
                    positionUs,
                    elapsedRealtimeUs,
                    this.lastSampleOffset,
                    false,
                    false,
                    releaseClock.positionUs(),
                    this.clock.elapsedRealtimeUs,
                    this.frameInfo
            );
            // The listener hears about each frame that is released or dropped, but not about
            // action 4 or 5.
            if (action != 5 && action != 4) {
                this.frameListener.onFrame(frameTimestampUs, this.frameInfo.numerator);
            }
            switch (action) {
                case 0:
                case 1:
                    this.lastOutputTimestamp = frameTimestampUs;
                    // Action 0 releases now using System.nanoTime(); action 1 uses the release
                    // time the controller wrote into frameInfo.denominator.
                    boolean releaseNow = action == 0;
                    long presentationTimeUs = this.sampleQueue.remove();
                    VideoSize size = (VideoSize) this.formatQueue.pollFloor(presentationTimeUs);
                    // An unknown or unchanged size is ignored. Only a real change rebuilds the
                    // output format as video/raw and notifies listeners.
                    if (size != null && !size.equals(VideoSize.UNKNOWN) && !size.equals(this.videoSize)) {
                        this.videoSize = size;
                        ImageMetadataBuilder builder = new ImageMetadataBuilder();
                        builder.width = size.width;
                        builder.height = size.height;
                        builder.sampleMimeType = MimeTypes.normalize("video/raw");
                        reminderStore.outputFormat = new TrackFormat(builder);
                        sinkState.listenerExecutor.execute(new DispatchRunnable3(reminderStore, 15, size));
                    }
                    long releaseTimeNs = releaseNow ? System.nanoTime() : this.frameInfo.denominator;
                    FrameTimingController scheduler = this.renderScheduler;
                    // Any state other than 3 counts as the first frame. Setting 3 here keeps later
                    // frames from sending the first-frame notice until the state is lowered again,
                    // as at the offset change above.
                    boolean firstFrame = scheduler.firstFrameState != 3;
                    scheduler.firstFrameState = 3;
                    ((HandlerFactory2) scheduler.clock).getClass();
                    scheduler.lastReleaseRealtimeUs = AtomTypes.msToUs(SystemClock.elapsedRealtime());
                    if (firstFrame && sinkState.listener != null) {
                        sinkState.listenerExecutor.execute(new SinkNotifier(reminderStore, 0));
                    }
                    TrackFormat format = (TrackFormat) reminderStore.outputFormat;
                    // When there is no output format yet, an empty one is passed so the metadata
                    // listener always receives a format.
                    if (format == null) {
                        ImageMetadataBuilder builder = new ImageMetadataBuilder();
                        format = new TrackFormat(builder);
                    }
                    sinkState.frameMetadataListener.onFrameAboutToBeRendered(presentationTimeUs, releaseTimeNs, format, null);
                    ((FrameReleaseCallback) sinkState.pendingCallbacks.remove()).onReleased(releaseTimeNs);
                    break;
                case 2:
                case 3:
                    this.lastOutputTimestamp = frameTimestampUs;
                    // Dropping removes the sample without checking for a size change and completes
                    // the pending callback as dropped.
                    this.sampleQueue.remove();
                    sinkState.listenerExecutor.execute(new SinkNotifier(reminderStore, 1));
                    ((FrameReleaseCallback) sinkState.pendingCallbacks.remove()).onDropped();
                    break;
                case 4:
                    // Records the timestamp but leaves the sample at the head of the queue.
                    this.lastOutputTimestamp = frameTimestampUs;
                    break;
                case 5:
                    // Stops the loop with the frame still queued for a later call.
                    return;
                default:
                    Logger2.unexpected(String.valueOf(action));
                    return;
            }
        }
    }
}
