/*
 * Decodes a video track and sends its frames to a decoder-provided output surface. Colour info is
 * normalised so HDR input becomes the default colour space in some output modes. Input buffers
 * that arrive out of order or only need decoding have their timestamps recorded in a shared list,
 * so processOutputBuffer can drop the matching outputs. That method also drops frames from before
 * the stream offset and can pace rendering by a frame duration taken from the capture frame rate.
 * configureCodec must run before processOutputBuffer, because it creates outputBuffer and records
 * outputIndex.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.metrics.LogSessionId;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Objects;

public final class AssetLoaderVideoRenderer extends DecodingRenderer {

  /**
   * Factory that configureCodec uses to build the codec output bound to the decoder's surface.
   */
  public final DecoderFactory2 codecAdapterFactory;
  public final int outputMode;
  public final long frameDurationUs;
  /**
   * Timestamps of queued input buffers whose decoded output must be dropped, not rendered; each
   * match removes one entry.
   */
  public final ArrayList pendingTimestamps;
  public final LogSessionId logSessionId;

  public int outputIndex;
  /**
   * Earliest output time allowed for the next frame when pacing is on; holds the sentinel until
   * the first frame is rendered.
   */
  public long lastOutputTimeUs;

  public AssetLoaderVideoRenderer(
      DecoderFactory2 codecAdapterFactory,
      int outputMode,
      BufferPool bufferPool,
      RendererCallback rendererCallback,
      LogSessionId logSessionId,
      int captureFrameRate) {
    super(2, bufferPool, rendererCallback);
    this.codecAdapterFactory = codecAdapterFactory;
    this.outputMode = outputMode;
    this.logSessionId = logSessionId;
    // The frame duration is the microseconds per frame, such as 1000000 / 30 = 33333 for 30 fps; a
    // rate equal to the sentinel leaves pacing off. A rate of 0 would throw ArithmeticException
    // from the integer division.
    frameDurationUs = (captureFrameRate != -2147483647)
            ? (1000000L / captureFrameRate)
            : -9223372036854775807L;
    pendingTimestamps = new ArrayList<>();
    outputIndex = -1;
    lastOutputTimeUs = -9223372036854775807L;
  }

  @Override
  public final String getTrackName() {
    return "ExoAssetLoaderVideoRenderer";
  }

  @Override
  public final long getDurationUs(long playbackPositionUs, long elapsedRealtimeUs) {
    // State 1 reports one second; with no codec output yet it reports 10 ms; otherwise it grows
    // with the output index, so index 3 gives 6000.
    if (state == 1) {
      return 1_000_000L;
    } else if (outputIndex == -1) {
      return 10_000L;
    } else {
      return outputIndex * 2000L;
    }
  }

  @Override
  public final Format2 normalizeColorInfo(Format2 format) {
    @Nullable ColorSpaceConstant inputColorSpaceConstant = format.colorInfo;
    // Missing or invalid color info falls back to the default.
    if (inputColorSpaceConstant == null || !inputColorSpaceConstant.isValid()) {
      inputColorSpaceConstant = ColorSpaceConstant.DEFAULT;
    }
    // Only output mode 1 replaces HDR input with the default colour space; other modes keep the
    // (possibly defaulted) input colour info.
    ColorSpaceConstant outputColorSpaceConstant =
        outputMode == 1
                && ColorSpaceConstant.isHdr(inputColorSpaceConstant)
            ? ColorSpaceConstant.DEFAULT
            : inputColorSpaceConstant;
    FormatBuilder builder = format.buildUpon();
    builder.colorInfo = outputColorSpaceConstant;
    return new Format2(builder);
  }

  @Override
  public final void configureCodec(Format2 format) throws RenderFailureException {
    Objects.requireNonNull(decoder);
    // In output mode 1 with an HDR format the factory is asked to release the first frame.
    boolean shouldReleaseFirstFrame = ColorSpaceConstant.isHdr(format.colorInfo)
            && (outputMode == 1);

    @Nullable Surface outputSurface = decoder.getSurface();
    // Configuring needs both a decoder and its surface; either being null throws
    // NullPointerException here.
    Objects.requireNonNull(outputSurface);
    outputBuffer =
        codecAdapterFactory.create(
            format,
            outputSurface,
            shouldReleaseFirstFrame,
            logSessionId);
    // Copied so processOutputBuffer can compare it with the decoder's last output index before
    // rendering.
    outputIndex = outputBuffer.index;
  }

  @Override
  public final Format2 applyHdrColorInfo(Format2 format) {
    // HDR color info is replaced by the default in output mode 3.
    if (outputMode == 3 && ColorSpaceConstant.isHdr(format.colorInfo)) {
      FormatBuilder builder = format.buildUpon();
      builder.colorInfo = ColorSpaceConstant.DEFAULT;
      format = new Format2(builder);
    }
    return format;
  }

  @Override
  public final void onOutputFormatChanged(Format2 format) {
  }

  @Override
  public final boolean adjustBufferTimestamp(InputBuffer inputBuffer) {
    // Buffers with flag 4 set keep their timestamp; the method returns false in every case.
    if (!inputBuffer.hasFlag(4)) {
      Objects.requireNonNull(inputBuffer.buffer);
        // The stream offset is only subtracted while no codec output is set up.
        if (outputBuffer==null){
            inputBuffer.timeUs -= streamOffsetUs;
        }
    }
    return false;
  }

  @Override
  public final void onInputBufferQueued(InputBuffer inputBuffer) {
    // An input counts as decode-only when capability bit 1 is set, a lateness bound is set, and
    // the buffer lies at least that far past the start. For example, timeUs 5000, start 1000 and
    // bound 3000 give 4000 >= 3000.
    boolean isDecodeOnly =
        (Objects.requireNonNull(resettable).getCapabilities() & 1) != 0
            && minLatenessUs != -9223372036854775807L
            && inputBuffer.timeUs - startPositionUs >= minLatenessUs;
    // Recorded timestamps are matched against output presentation times later, so these frames are
    // decoded but never shown.
    if (inputBuffer.timeUs < lastQueuedTimeUs || isDecodeOnly) {
      pendingTimestamps.add(inputBuffer.timeUs);
    }
  }

    @Override
    public final boolean processOutputBuffer() throws RenderFailureException {
        // At end of stream the decoder is told no more input will come and false stops further
        // processing.
        if (outputBuffer.isEndOfStream()) {
            decoder.signalEndOfInput();
            outputStreamEnded = true;
            return false;
        }

        // A false read means no output is ready; null then ends this call without consuming
        // anything.
        @Nullable MediaCodec.BufferInfo bufferInfo =
                outputBuffer.read(false) ? outputBuffer.bufferInfo : null;
        if (bufferInfo == null) {
            return false;
        }

        long bufferTimeUs = bufferInfo.presentationTimeUs;
        long outputTimeUs = bufferTimeUs - streamOffsetUs;

        // Drop buffers from before the stream offset
        if (outputTimeUs < 0) {
            outputBuffer.drop();
            return true;
        }

        // Remove the pending timestamp and drop its output buffer
        for (int i = 0; i < pendingTimestamps.size(); i++) {
            if (((Long) pendingTimestamps.get(i)).longValue() == bufferTimeUs) {
                pendingTimestamps.remove(i);
                outputBuffer.drop();
                return true;
            }
        }

        // While pacing, a frame earlier than the next allowed time is dropped. Example: with 33333
        // µs frames, a first render at 0 sets the limit to 33333, so a frame at 20000 is dropped.
        if (frameDurationUs != -9223372036854775807L
                && lastOutputTimeUs != -9223372036854775807L
                && (outputTimeUs < lastOutputTimeUs)) {
            outputBuffer.drop();
            return true;
        }

        // Rendering needs the decoder's last output index to differ from ours and the decoder to
        // accept the time; returning false otherwise lets the caller retry later.
        if (decoder.getLastOutputIndex() != outputIndex && decoder.shouldRender(outputTimeUs)) {
            outputBuffer.render(true, outputTimeUs);
            if (frameDurationUs != -9223372036854775807L) {
                // The first render starts the limit from the frame's own time; later renders
                // advance it by one frame. For example, 0 then 33333 then 66666, even if a frame
                // came late.
                lastOutputTimeUs =
                        lastOutputTimeUs == -9223372036854775807L
                                ? outputTimeUs + frameDurationUs
                                : lastOutputTimeUs + frameDurationUs;
            }
            return true;
        }

        return false;
    }
}
