package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * An image reader: size (p width, b height), image format (c), capacity (i), its surface, the
 * latest (h) or next (r) image, and the image-available listener (k set, j clear).
 */
public interface g02 extends AutoCloseable {
    int b();

    int c();

    @Override
    void close();

    Surface getSurface();

    e02 h();

    int i();

    void j();

    void k(f02 listener, Executor executor);

    int p();

    e02 r();
}
