/*
 * Chooses and builds the media loader for each request: items whose resolved MIME type is an image
 * and whose drmData duration is not Long.MIN_VALUE + 1 go to a CaptureSink, and everything else
 * goes to an ExoPlayerAssetLoader. Both delegates are created lazily on first use and then reused.
 * The CaptureSink is handed the ImageLoader that the constructor configures once.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.metrics.LogSessionId;
import android.os.Looper;


import java.util.Objects;
import java.util.concurrent.Executors;

/** Picks the {@link MediaLoader} implementation to use for a media item. */
public final class AssetLoaderProvider implements LoaderFactory {

  public final Context context;
  public final LoaderConfig config;
  public final DefaultConstants loaderDependencies;
  /**
   * Built once in the constructor and shared with the CaptureSink delegate.
   */
  public final ImageLoader dataSourceFactory;
  /**
   * Null until the first image request needs it; createAssetLoader fills and then reuses both this
   * field and exoPlayerFactory.
   */
  public CaptureSink legacyFactory;
  public ExoPlayerAssetLoader exoPlayerFactory;
  private final LogSessionId logSessionId;

  public AssetLoaderProvider(
      Context context,
      LoaderConfig config,
      DefaultConstants loaderDependencies,
      LogSessionId logSessionId) {
    // Keeps the application context rather than the one passed in, though the passed context still
    // goes to ImageLoaderSettings below.
    this.context = context.getApplicationContext();
    this.config = config;
    this.loaderDependencies = loaderDependencies;
    // Bitmaps are decoded into sRGB on one decorated single-thread executor, with maxDimension
    // capped at 4096.
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
    ImageLoaderSettings loaderSettings = new ImageLoaderSettings(context, 2);
    loaderSettings.executorService =
        ExecutorDecorators.decorate(Executors.newSingleThreadExecutor());
    loaderSettings.decodeOptions = options;
    loaderSettings.maxDimension = 4096;
    this.dataSourceFactory = new ImageLoader(loaderSettings);
    this.logSessionId = logSessionId;
  }

  @Override
  public final MediaLoader createAssetLoader(
      RendererConfig audioComponent,
      Looper looper,
      LoaderListener listener,
      LoaderBufferPool audioDecoderOutputBufferPool) {
    MediaTimelineHolder mediaItem = audioComponent.timeline;
    Context context = this.context;
    String mimeType = MimeTypeResolver.resolve(context, mediaItem);
    // A null MIME type, or a non-image one, falls through to the ExoPlayer path.
    if (mimeType != null && MimeTypeUtil.isImage(mimeType)) {
      // Image items must carry drmData; requireNonNull throws NullPointerException otherwise.
      LocalConfig localConfiguration = Objects.requireNonNull(mediaItem.drmData);
      // Only items with a set duration go to the legacy factory.
      if (localConfiguration.durationUs != -9223372036854775807L) {
        if (legacyFactory == null) {
          legacyFactory = new CaptureSink(16, context, dataSourceFactory, false);
        }
        return legacyFactory.createAssetLoader(audioComponent, looper, listener, audioDecoderOutputBufferPool);
      }
    }

    if (exoPlayerFactory == null) {
      LogSessionId logSessionId = this.logSessionId;
      Context appContext = this.context;
      LoaderConfig config = this.config;
      DefaultConstants dependencies = this.loaderDependencies;
      exoPlayerFactory =
          new ExoPlayerAssetLoader(
              appContext,
              config,
              dependencies,
              null,
              null,
              logSessionId,
              null);
    }
    return exoPlayerFactory.createAssetLoader(audioComponent, looper, listener, audioDecoderOutputBufferPool);
  }
}
