/*
 * Turns export results into Android media-metrics records. Static converters build one
 * MediaItemInfo per input summary or per export summary. Instance methods build EditingEndedEvent
 * builders stamped with the time elapsed since construction and with the session id when one is
 * set. reportEditingEnded sends its event through the shared MetricsReporter at most once, guarded
 * by the reporter's sessionEnded flag, and then closes the reporter.
 */
package unnamed;

import android.hardware.DataSpace;
import android.media.metrics.EditingEndedEvent;
import android.media.metrics.EditingSession;
import android.media.metrics.MediaItemInfo;
import android.os.SystemClock;
import android.util.Size;
import android.util.SparseIntArray;

import java.util.ArrayList;

public final class EditingMetricsCollector {

  /**
   * Several keys share a value, such as 1001 and 7002, so this mapping is many-to-one and cannot
   * be inverted.
   */
  public static final SparseIntArray eventTypes;

  static {
    eventTypes = new SparseIntArray();
    eventTypes.put(1000, 1);
    eventTypes.put(1001, 2);
    eventTypes.put(2000, 3);
    eventTypes.put(2001, 4);
    eventTypes.put(2002, 5);
    eventTypes.put(2003, 3);
    eventTypes.put(2004, 6);
    eventTypes.put(2005, 7);
    eventTypes.put(2006, 8);
    eventTypes.put(2007, 9);
    eventTypes.put(2008, 10);
    eventTypes.put(3001, 11);
    eventTypes.put(3002, 12);
    eventTypes.put(3003, 13);
    eventTypes.put(4001, 14);
    eventTypes.put(4002, 15);
    eventTypes.put(4003, 16);
    eventTypes.put(5001, 17);
    eventTypes.put(6001, 18);
    eventTypes.put(7001, 19);
    eventTypes.put(7002, 2);
  }

  /**
   * Lookup tables for DataSpace.pack. Each maps -1 to 0, and callers pass the matching UNSPECIFIED
   * constant as the default for unlisted keys.
   */
  public static final SparseIntArray transferFlags;
  public static final SparseIntArray rangeFlags;
  public static final SparseIntArray standardFlags;

  static {
    transferFlags = new SparseIntArray();
    transferFlags.put(-1, 0);
    transferFlags.put(2, 131072);
    transferFlags.put(1, 65536);
    transferFlags.put(6, 393216);

    rangeFlags = new SparseIntArray();
    rangeFlags.put(-1, 0);
    rangeFlags.put(2, 268435456);
    rangeFlags.put(1, 134217728);

    standardFlags = new SparseIntArray();
    standardFlags.put(-1, 0);
    standardFlags.put(1, 4194304);
    standardFlags.put(3, 12582912);
    standardFlags.put(2, 8388608);
    standardFlags.put(10, 16777216);
    standardFlags.put(6, 29360128);
    standardFlags.put(7, 33554432);
  }

  /**
   * Shared reporter whose session and sessionEnded flag decide whether an ended event is still
   * sent.
   */
  public final MetricsReporter sessionHolder;
  public final String sessionId;
  /**
   * Read from elapsedRealtime, the same monotonic clock createEndedEvent uses, so the interval is
   * unaffected by wall-clock changes.
   */
  public final long createdAtMillis;
  /**
   * finished and cancelled are fixed at construction and copied onto each event built by
   * reportEditingEnded and applyMediaFlags.
   */
  public final boolean finished;
  public final boolean cancelled;

  public EditingMetricsCollector(MetricsReporter sessionHolder,
      String sessionId, boolean finished, boolean cancelled) {
    this.sessionHolder = sessionHolder;
    this.sessionId = sessionId;
    this.finished = finished;
    this.cancelled = cancelled;
    this.createdAtMillis = SystemClock.elapsedRealtime();
  }

  /**
   * ORs one bit per matching category: audio 4, video 2, image 1. A type for which only isVideo
   * holds yields 2, and one that matches none yields 0.
   */
  public static long mimeTypeFlags(String mimeType) {
    return (MimeTypeUtil.isAudio(mimeType) ? 4L : 0) |
        (MimeTypeUtil.isVideo(mimeType) ? 2L : 0) |
    (MimeTypeUtil.isImage(mimeType) ? 1L : 0);
  }

  /**
   * Builds one MediaItemInfo per entry, in entry order. Each entry must be an InputSummary or the
   * cast throws ClassCastException, and an empty list yields an empty result.
   */
  public static ArrayList<MediaItemInfo> toItemInfoList(
      ConfigValue rampingSilences) {
    ArrayList<MediaItemInfo> itemInfos = new ArrayList<>();
    for (int idx = 0; idx < rampingSilences.size(); idx++) {
      InputSummary perMediaItemSilence = (InputSummary) rampingSilences.get(idx);
      MediaItemInfo.Builder itemInfoBuilder = EditingMetricsApi.newMediaItemInfoBuilder();
      EditingMetricsApi.setClipDuration(itemInfoBuilder,
          EditingDescriptionCompat.toMillis(perMediaItemSilence.duration));
      // Video and audio codec names both go onto the same builder when present.
      if (perMediaItemSilence.videoCodecName != null) {
        MediaItemInfoApi.addCodecName(itemInfoBuilder, perMediaItemSilence.videoCodecName);
      }
      if (perMediaItemSilence.audioCodecName != null) {
        MediaItemInfoApi.addCodecName(itemInfoBuilder, perMediaItemSilence.audioCodecName);
      }
      if (perMediaItemSilence.videoFormat != null) {
        Format2 videoFormat = perMediaItemSilence.videoFormat;
        String sampleMimeType = videoFormat.sampleMimeType;
        String language = videoFormat.language;
        if (language != null) {
          MediaItemInfoApi.setLanguage(itemInfoBuilder, language);
        }
        if (sampleMimeType != null) {
          MediaItemInfoApi.addSampleMimeType(itemInfoBuilder, sampleMimeType);
          EditingMetricsApi.addDataTypes(itemInfoBuilder, mimeTypeFlags(sampleMimeType));
        }
        // A frame rate of -1 is skipped and left unset.
        if (videoFormat.frameRate != -1) {
          MediaItemInfoApi.setFrameRate(itemInfoBuilder, videoFormat.frameRate);
        }
        MediaItemInfoApi.setVideoSize(itemInfoBuilder,
            new Size(videoFormat.width == -1 ? -1 : videoFormat.width,
                videoFormat.height == -1 ? -1 : videoFormat.height));

        // Each color field is looked up in its own table, and unmapped keys fall back to
        // DataSpace's unspecified constants, so pack always gets a component value.
        if (videoFormat.colorInfo != null) {
          EditingMetricsApi.setVideoDataSpace(itemInfoBuilder, DataSpace.pack(
              transferFlags.get(videoFormat.colorInfo.colorSpace, DataSpace.TRANSFER_UNSPECIFIED),
              standardFlags.get(videoFormat.colorInfo.colorTransfer, DataSpace.STANDARD_UNSPECIFIED),
              rangeFlags.get(videoFormat.colorInfo.colorRange, DataSpace.RANGE_UNSPECIFIED)));
        }
      }

      // Audio mime types are added to the same sample-type and data-type fields as the video ones,
      // so one item can carry both.
      if (perMediaItemSilence.audioFormat != null) {
        Format2 audioFormat = perMediaItemSilence.audioFormat;
        String sampleMimeType = audioFormat.sampleMimeType;
        if (sampleMimeType != null) {
          MediaItemInfoApi.addSampleMimeType(itemInfoBuilder, sampleMimeType);
          EditingMetricsApi.addDataTypes(itemInfoBuilder, mimeTypeFlags(sampleMimeType));
        }
        if (audioFormat.channelCount != -1) {
          EditingMetricsApi.setChannelCount(itemInfoBuilder, audioFormat.channelCount);
        }
        if (audioFormat.sampleRate != -1) {
          MediaItemInfoApi.setSampleRate(itemInfoBuilder, audioFormat.sampleRate);
        }
      }
      itemInfos.add(itemInfoBuilder.build());
    }
    return itemInfos;
  }

  public static MediaItemInfo toMediaItemInfo(ExportSummary mediaItem) {
    MediaItemInfo.Builder itemInfoBuilder = EditingMetricsApi.newMediaItemInfoBuilder();
    long duration = mediaItem.duration;
    String label = mediaItem.label;
    String mimeType = mediaItem.mimeType;
    // -9223372036854775807L marks an unset duration
    if (duration != -9223372036854775807L) {
      EditingMetricsApi.setDuration(itemInfoBuilder, duration);
    }
    if (mimeType != null) {
      MediaItemInfoApi.addSampleMimeType(itemInfoBuilder, mimeType);
      EditingMetricsApi.addDataTypes(itemInfoBuilder, mimeTypeFlags(mimeType));
    }
    // The label takes the same path as mimeType, so it is recorded as a sample type and its
    // category bits are added.
    if (label != null) {
      MediaItemInfoApi.addSampleMimeType(itemInfoBuilder, label);
      EditingMetricsApi.addDataTypes(itemInfoBuilder, mimeTypeFlags(label));
    }
    if (mediaItem.channelCount != -1) {
      EditingMetricsApi.setChannelCount(itemInfoBuilder, mediaItem.channelCount);
    }
    // The unset sentinel here is -2147483647, not -1 as it is for channel count.
    if (mediaItem.sampleRate != -2147483647) {
      MediaItemInfoApi.setSampleRate(itemInfoBuilder, mediaItem.sampleRate);
    }
    if (mediaItem.videoEncoderName != null) {
      MediaItemInfoApi.addCodecName(itemInfoBuilder, mediaItem.videoEncoderName);
    }
    if (mediaItem.audioEncoderName != null) {
      MediaItemInfoApi.addCodecName(itemInfoBuilder, mediaItem.audioEncoderName);
    }
    EditingMetricsApi.setVideoSampleCount(itemInfoBuilder, mediaItem.videoSampleCount);
    MediaItemInfoApi.setVideoSize(itemInfoBuilder, new Size(mediaItem.width == -1 ? -1 : mediaItem.width, mediaItem.height == -1 ? -1 : mediaItem.height));
    if (mediaItem.colorInfo != null) {
      EditingMetricsApi.setVideoDataSpace(itemInfoBuilder, DataSpace.pack(
          transferFlags.get(mediaItem.colorInfo.colorSpace, DataSpace.TRANSFER_UNSPECIFIED),
          standardFlags.get(mediaItem.colorInfo.colorTransfer, DataSpace.STANDARD_UNSPECIFIED),
          rangeFlags.get(mediaItem.colorInfo.colorRange, DataSpace.RANGE_UNSPECIFIED)));
    }

    return itemInfoBuilder.build();
  }

  /**
   * Returns an unbuilt builder so callers can add a reason and flags before build. For example,
   * created at 10000 and called at 12500 gives 2500 ms since creation.
   */
  public final EditingEndedEvent.Builder createEndedEvent(int type) {
    long now = SystemClock.elapsedRealtime();
    EditingEndedEvent.Builder eventBuilder = EditingMetricsApi.prepareEndedEvent(
        EditingMetricsApi.newEndedEventBuilder(type)
            .setTimeSinceCreatedMillis(now - createdAtMillis));
    if (sessionId != null) {
      EditingMetricsApi.applySessionId(eventBuilder, sessionId);
    }
    return eventBuilder;
  }

  /**
   * Uses event type 2, and a reason of -1 leaves the end reason unset.
   */
  public final void reportEditingEnded(int reason) {
    EditingEndedEvent.Builder eventBuilder = createEndedEvent(2);
    if (reason != -1) {
      EditingMetricsApi.setEndReason(eventBuilder, reason);
    }
    if (finished) {
      EditingMetricsApi.markFinished(eventBuilder);
    }
    if (cancelled) {
      EditingMetricsApi.markCancelled(eventBuilder);
    }
    EditingEndedEvent endedEventData = eventBuilder.build();
    MetricsReporter holder = sessionHolder;
    // The flag makes later calls through the same holder skip sending. It is set only after a
    // report actually went to a non-null session.
    if (!holder.sessionEnded) {
      EditingSession session = holder.session;
      if (session != null) {
        session.reportEditingEndedEvent(endedEventData);
        holder.sessionEnded = true;
      }
    }
    // The reporter is closed whether or not an event was sent, and a close failure is only logged,
    // so it never reaches the caller.
    try {
      StringUtils.close(holder);
    } catch (Exception ef) {
      AudioLog.e("EditingMetricsCollector",
          "error while closing the metrics reporter", ef);
    }
  }

  /**
   * Adds transcode or transmux markers and the finished and cancelled flags to a builder that the
   * caller builds.
   */
  public final void applyMediaFlags(EditingEndedEvent.Builder builder,
      ExportSummary item) {
    ConfigValue mediaErrors = item.inputs;
    // The video branch runs when any input satisfies selector 3, and the audio branch when any
    // input satisfies selector 4.
    boolean searchVideoError = IterableUtils2.any(
          mediaErrors, new SelectorPredicate(3));
    boolean searchAudioError = IterableUtils2.any(
        mediaErrors, new SelectorPredicate(4));
    if (searchVideoError) {
      // A non-null encoder name selects transcode, and a null one selects transmux.
      if (item.videoEncoderName != null) {
        EditingMetricsApi.addVideoTranscode(builder);
      } else {
        EditingMetricsApi.addVideoTransmux(builder);
      }
    }
    if (searchAudioError) {
      if (item.audioEncoderName != null) {
        EditingMetricsApi.addAudioTranscode(builder);
      } else {
        EditingMetricsApi.addAudioTransmux(builder);
      }
    }

    if (finished) {
      EditingMetricsApi.markFinished(builder);
    }
    if (cancelled) {
      EditingMetricsApi.markCancelled(builder);
    }
  }

}
