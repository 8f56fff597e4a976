package unnamed;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.os.Looper;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates loaders that read a media item with an extractor on a background thread. The
 * extracted samples go to one SampleQueue per track; the listener hears the track count, the
 * duration and any error.
 */
public final class ExoPlayerAssetLoader implements LoaderFactory {
    /** Picks an extractor by mime type: ADTS for AAC, image extractors for PNG and BMP. */
    public static final AssetFactory DEFAULT_FACTORY = mimeType -> {
        if (mimeType == null) {
            return null;
        }
        switch (mimeType) {
            case "audio/aac":
            case "audio/mp4a-latm":
                return new AdtsExtractor(1);
            case "image/png":
                return new ImageExtractor(1);
            case "image/bmp":
                return new ImageExtractor(0);
            default:
                return null;
        }
    };

    public final Context context;
    public final LoaderConfig config;
    public final DefaultConstants dependencies;
    public final AssetFactory assetFactory;
    public final SelectionComponent trackSelector;
    public final LogSessionId logSessionId;
    public final Looper looper;

    public ExoPlayerAssetLoader(Context context, LoaderConfig config, DefaultConstants dependencies,
            AssetFactory assetFactory, SelectionComponent trackSelector, LogSessionId logSessionId, Looper looper) {
        this.context = context;
        this.config = config;
        this.dependencies = dependencies;
        this.assetFactory = a(assetFactory);
        this.trackSelector = trackSelector;
        this.logSessionId = logSessionId;
        this.looper = looper;
    }

    /** {@code factory}, or the default one when it is null. */
    public static AssetFactory a(AssetFactory factory) {
        return factory != null ? factory : DEFAULT_FACTORY;
    }

    @Override
    public MediaLoader createAssetLoader(RendererConfig item, Looper looper, LoaderListener listener,
            LoaderBufferPool bufferPool) {
        return new MediaLoader() {
            private final List<SampleQueue> queues = new ArrayList<>();
            private Loadable loadable;
            private Thread thread;
            private volatile long length = -1;

            @Override
            public void start() {
                DrmData local = item.timeline.drmData;
                String mimeType = MimeTypeResolver.resolve(context, item.timeline);
                Extractor extractor = assetFactory.createExtractor(mimeType);
                if (extractor == null) {
                    listener.onError(new IllegalArgumentException("No extractor for " + mimeType));
                    return;
                }
                ExtractorOutput output = new ExtractorOutput() {
                    @Override
                    public SampleTrackOutput createInstance(int id, int type) {
                        SampleQueue queue = new SampleQueue();
                        queues.add(queue);
                        return queue;
                    }

                    @Override
                    public void reset() {
                        listener.onTrackCount(queues.size());
                    }

                    @Override
                    public void onConfigure(SeekInfo seekInfo) {
                        listener.onDurationUs(seekInfo.g());
                    }
                };
                length = new File(local.uri.getPath()).length();
                loadable = new Loadable(0, new DataSpec(local.uri, 0, -1), new StatsSource(), extractor, output);
                thread = new Thread(() -> {
                    try {
                        loadable.load();
                    } catch (Exception e) {
                        listener.onError(e);
                    }
                }, "AssetLoader");
                thread.start();
            }

            @Override
            public int getProgress() {
                if (loadable == null || length <= 0) {
                    return -1;
                }
                return (int) Math.min(100, loadable.source.bytesRead * 100 / length);
            }

            @Override
            public void release() {
                if (loadable != null) {
                    loadable.cancelLoad();
                }
            }
        };
    }
}
