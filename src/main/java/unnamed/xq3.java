package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A session configuration: its surfaces (b) and its error listener (f, may be null). */
public final class xq3 {
    private final List<px0> surfaces;
    public final vq3 f;

    public xq3(List<px0> surfaces, vq3 errorListener) {
        this.surfaces = new ArrayList<>(surfaces);
        this.f = errorListener;
    }

    public List<px0> b() {
        return surfaces;
    }
}
