package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A session configuration: its surfaces (getSurfaces) and its error listener (errorListener, may be null). */
public final class CaptureSessionConfig {
    private final List<SessionSurface> surfaces;
    public final SessionErrorListener errorListener;

    public CaptureSessionConfig(List<SessionSurface> surfaces, SessionErrorListener errorListener) {
        this.surfaces = new ArrayList<>(surfaces);
        this.errorListener = errorListener;
    }

    public List<SessionSurface> getSurfaces() {
        return surfaces;
    }
}
