package unnamed;

import androidx.emoji2.text.EmojiCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The app's access to EmojiCompat: the load state (getLoadState()), and the init callbacks waiting for it
 * (field initCallbacks, guarded by lock initLock). Callbacks registered here are also registered with EmojiCompat.
 */
public final class EmojiCompatAccess {
    private static final EmojiCompatAccess INSTANCE = new EmojiCompatAccess();

    public final ReentrantReadWriteLock initLock = new ReentrantReadWriteLock();
    public final Collection<EditTextEmojiInitCallback> initCallbacks = new ArrayList<>();

    public static EmojiCompatAccess getInstance() {
        return INSTANCE;
    }

    /** 0 loading, 1 loaded, 2 failed, 3 not started (also when EmojiCompat is not set up). */
    public int getLoadState() {
        return EmojiCompat.isConfigured() ? EmojiCompat.get().getLoadState() : EmojiCompat.LOAD_STATE_DEFAULT;
    }

    public void register(EditTextEmojiInitCallback callback) {
        initLock.writeLock().lock();
        try {
            initCallbacks.add(callback);
        } finally {
            initLock.writeLock().unlock();
        }
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().registerInitCallback(callback);
        }
    }
}
