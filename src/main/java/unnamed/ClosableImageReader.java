package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

/** An image reader used for one conversion and closed afterwards; forwards to its reader. */
public final class ClosableImageReader implements g02 {
    public final g02 reader;

    public ClosableImageReader(g02 reader) {
        this.reader = reader;
    }

    @Override
    public int b() {
        return reader.b();
    }

    @Override
    public int c() {
        return reader.c();
    }

    @Override
    public void close() {
        reader.close();
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }

    @Override
    public e02 h() {
        return reader.h();
    }

    @Override
    public int i() {
        return reader.i();
    }

    @Override
    public void j() {
        reader.j();
    }

    @Override
    public void k(f02 listener, Executor executor) {
        reader.k(listener, executor);
    }

    @Override
    public int p() {
        return reader.p();
    }

    @Override
    public e02 r() {
        return reader.r();
    }
}
