/*
 * Runnable that handles a stop request on the recorder according to the ordinal of its current
 * state. In the two active states it moves the recorder to state 4 and closes its time range at a
 * chosen stop time. It then either completes the stop at once or marks a stop as pending and
 * schedules a one-second timeout action. States 4 and 5 go back to state 1, the released states
 * are logged as errors, and the rest are ignored.
 */
package unnamed;

import android.util.Range;

import java.util.concurrent.TimeUnit;

/** Stop the recording. */
public final class RecordingStopTask implements Runnable {

  public final long requestedStopTime;
  public final BufferConfig recorder;
  public final long currentTime;

  public RecordingStopTask(BufferConfig recorder, long requestedStopTime, long currentTime) {
    this.recorder = recorder;
    this.requestedStopTime = requestedStopTime;
    this.currentTime = currentTime;
  }

  @Override
  public void run() {
    BufferConfig recorder = this.recorder;
    String TAG = recorder.tag;
    switch (BitFormatter.ordinal(recorder.state)) {
      case 0:
      case 3:
      case 7:
        {
          return;
        }
      case 1:
      case 2:
        {
          // The prior state is saved before setState(4), because the check for stopping at once
          // reads it.
          int initState = recorder.state;
          recorder.setState(4);
          Long startTimeUs = (Long) recorder.timeRange.getLower();
          // A lower bound of Long.MAX_VALUE means no start was recorded.
          if (startTimeUs == Long.MAX_VALUE) {
            Logger2.stateError("There should be a \"start\" before \"stop\"");
            return;
          }
          long stopTimeUs;
          // A value of -1 means no stop time was requested. Example: with start 1000 and current
          // 1200, a request of 500 gives a stop time of 1200, while a request of 1500 gives 1500.
          if (requestedStopTime != -1L) {
            stopTimeUs = requestedStopTime;
            if (stopTimeUs < startTimeUs) {
              Log3.warn(
                  TAG, "The expected stop time is less than the start time. Use current time as"
                      + " stop time.");
              stopTimeUs = currentTime;
            }
          } else {
            stopTimeUs = currentTime;
          }
          // currentTime can still come before the start. In that case the range is left unchanged
          // and the state stays 4.
          if (stopTimeUs < startTimeUs) {
            Logger2.stateError("The start time should be before the stop time.");
            return;
          }
          recorder.timeRange = Range.create(startTimeUs, stopTimeUs);

          Log3.debug(TAG, "Stop on ".concat(TimeFormat.format(stopTimeUs)));
          // With pending output and a prior state of 3, the stop completes now. Otherwise,
          // RecorderAction with code 1 runs after 1000 ms.
          if (initState == 3 && recorder.pendingOutput != null) {
            recorder.completeStop();
            return;
          }
          recorder.stopPending = true;
          recorder.stopTimeout =
              Executors2.scheduler()
                  .schedule(
                      new RecorderAction(recorder, 1),
                      1000,
                      TimeUnit.MILLISECONDS);
          return;
        }
      case 4:
      case 5:
        {
          recorder.setState(1);
          return;
        }
      case 6:
      case 8:
        {
          Logger2.error("Encoder is released");
          return;
        }
      default:
        {
          Logger2.error("Unknown state: ".concat(StringUtils.stateName(recorder.state)));
        }
    }

  }
}
