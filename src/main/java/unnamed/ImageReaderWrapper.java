package unnamed;

import android.view.Surface;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class ImageReaderWrapper implements g02 {

    public Object delegate;
    public final Object listener;
    public Object surface;
    public Object lock;
    public int acquiredCount;
    public boolean closing;
    public Object signatureAlgorithm;

    public ImageReaderWrapper() {
        closing = false;
        lock = "";
        acquiredCount = 0;
        listener = new ArrayList<>();
        delegate = "";
        surface = "";
        signatureAlgorithm = "SHA256withECDSA";
    }

    /**
     * Wraps a proxy and counts the images handed out through h and r.
     */
    public ImageReaderWrapper(g02 imageReaderProxy) {
        lock = new Object();
        acquiredCount = 0;
        closing = false;
        listener = new gz1(1, this);
        delegate = imageReaderProxy;
        surface = imageReaderProxy.getSurface();
    }

    /**
     * Marks the reader as closing and closes it right away if no image is outstanding.
     */
    public void closeWhenIdle() {
        // All delegate calls run under lock, so closing and acquiredCount change consistently with
        // them.
        synchronized (lock) {
            closing = true;
            ((g02) delegate).j();

            // While images remain out, closing stays set and the close is left for later.
            if (acquiredCount == 0) {
                close();
            }
        }
    }

    @Override
    public int b() {
        synchronized (lock) {
            return ((g02) delegate).b();
        }
    }

    @Override
    public int c() {
        synchronized (lock) {
            return ((g02) delegate).c();
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            final Surface a = (Surface) surface;
            if (a != null) {
                // The surface captured at construction is released before the delegate closes.
                a.release();
            }
            ((g02) delegate).close();
        }
    }

    @Override
    public Surface getSurface() {
        synchronized (lock) {
            return ((g02) delegate).getSurface();
        }
    }

    @Override
    public e02 h() {
        synchronized (lock) {
            im1 img = null;
            final e02 h = ((g02) delegate).h();
            if (h != null) {
                // The count rises only for a real image. A null from the delegate is returned as
                // is.
                acquiredCount++;
                img = new hz1(h);
                // Each wrapped image gets the one shared listener.
                img.d((gz1) listener);
            }
            return img;
        }
    }

    @Override
    public int i() {
        synchronized (lock) {
            return ((g02) delegate).i();
        }
    }

    @Override
    public void j() {
        synchronized (lock) {
            ((g02) delegate).j();
        }
    }

    /**
     * Forwards the listener to the delegate, wrapped together with this reader.
     */
    @Override
    public void k(f02 listener, Executor executor) {
        synchronized (lock) {
            ((g02) delegate).k(new w00(this, 19, listener), executor);
        }
    }

    @Override
    public int p() {
        synchronized (lock) {
            return ((g02) delegate).p();
        }
    }

    @Override
    public e02 r() {
        synchronized (lock) {
            im1 img = null;
            final e02 image = ((g02) delegate).r();
            if (image != null) {
                acquiredCount++;
                img = new hz1(image);
                img.d((gz1) listener);
            }
            return img;
        }
    }
}
