package unnamed;

import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.ThreadPoolExecutor;

/** Loads the emoji font of an EmojiCompat configuration on a worker pool. */
public class EmojiLoader {
    public final Object lock = new Object();
    public final EmojiCompat.Config config;
    public ThreadPoolExecutor executor;

    public EmojiLoader(EmojiCompat.Config config) {
        this.config = config;
    }

    /** Starts EmojiCompat with the configuration; the task hears success or failure. */
    public final void load(EmojiResultTask task) {
        config.registerInitCallback(new EmojiCompat.InitCallback() {
            @Override
            public void onInitialized() {
                task.onLoaded(config);
            }

            @Override
            public void onFailed(Throwable throwable) {
                task.onFailed(throwable);
            }
        });
        EmojiCompat.init(config);
    }
}
