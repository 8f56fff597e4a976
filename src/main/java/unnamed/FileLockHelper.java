/*
 * Provides a two-layer lock. The inner layer is an in-process ReentrantLock, shared through a
 * static map by every helper built for the same lock-file path. The outer layer, taken on request,
 * is an exclusive FileChannel lock on that file, which covers other processes. lock and unlock
 * must be paired on the same thread, because the ReentrantLock rejects an unlock from a thread
 * that does not hold it.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLockHelper {
    public FileChannel channel;
    public final boolean shareable;
    public final File lockFile;
    public final Lock threadLock;

    // Сопоставление путей файлов блокировок с блокировками внутри процесса
    public static final HashMap LOCKS = new HashMap();

    public FileLockHelper(String name, File dir, boolean shareable) {
        this.shareable = shareable;
        // The lock file sits in dir and is named name plus .lck, so app.db gives app.db.lck.
        this.lockFile = new File(dir, name.concat(".lck"));

        String absolutePath = lockFile.getAbsolutePath();
        Object lock;
        // The map is guarded by its own monitor, so two threads creating helpers for one path get
        // the same ReentrantLock.
        synchronized (LOCKS) {
            lock = LOCKS.get(absolutePath);
            if (lock == null) {
                lock = new ReentrantLock();
                LOCKS.put(absolutePath, lock);
            }
        }
        this.threadLock = (Lock) lock;
    }

    /**
     * Acquires the lock, blocking until it is available.
     *
     * @param flags Whether to also lock the file across processes.
     */
    public final void lock(boolean flags) {
        File file = lockFile;
        // The thread lock is taken first and stays held even if the file lock cannot be obtained;
        // that failure is only logged and channel is left null.
        threadLock.lock();
        if (flags) {
            try {
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                channel = new FileOutputStream(file).getChannel();
                channel.lock();
            } catch (IOException ex) {
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (IOException ignored) {
                    }
                }
                channel = null;
                Log.w("SupportSQLiteLock", "Unable to grab file lock.", ex);
            }
        }
    }

    /**
     * Releases the lock.
     */
    public final void unlock() {
        try {
            FileChannel fileChannel = channel;
            // Closing the channel releases the file lock. A close failure is ignored, so the
            // thread lock is still released.
            if (fileChannel != null) {
                fileChannel.close();
            }
        } catch (IOException ignored) {
        }
        threadLock.unlock();
    }

}
