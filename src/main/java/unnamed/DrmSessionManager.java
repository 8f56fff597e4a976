package unnamed;

/** Provides DRM sessions to renderers and reports what protected content it supports. */
public interface DrmSessionManager extends RendererCallback {
}
