package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

import java.util.Collections;
import java.util.List;

/**
 * One output of a capture session. As the use case side sees it: a surface, the surfaces that
 * share it, mirror mode, surface group and dynamic range. impl is the Camera2 side: the platform
 * OutputConfiguration and the physical camera it targets (null until the surface is known).
 */
public final class OutputConfig {
    public final DeferredSurface surface;
    public final List sharedSurfaces;
    public final Integer mirrorMode;
    public final Integer surfaceGroupId;
    public final DynamicRangeInfo dynamicRange;
    public final Impl impl;

    public OutputConfig(DeferredSurface surface, List sharedSurfaces, Integer mirrorMode, Integer surfaceGroupId,
            DynamicRangeInfo dynamicRange) {
        this.surface = surface;
        this.sharedSurfaces = Collections.unmodifiableList(sharedSurfaces);
        this.mirrorMode = mirrorMode;
        this.surfaceGroupId = surfaceGroupId;
        this.dynamicRange = dynamicRange;
        this.impl = null;
    }

    public OutputConfig(OutputConfiguration configuration, String physicalCameraId) {
        this.surface = null;
        this.sharedSurfaces = Collections.emptyList();
        this.mirrorMode = 0;
        this.surfaceGroupId = configuration.getSurfaceGroupId();
        this.dynamicRange = null;
        this.impl = new Impl(configuration, physicalCameraId);
    }

    /** The platform output configuration and its physical camera id. */
    public static final class Impl {
        private final OutputConfiguration configuration;
        private final String physicalCameraId;

        public Impl(OutputConfiguration configuration, String physicalCameraId) {
            this.configuration = configuration;
            this.physicalCameraId = physicalCameraId;
        }

        public Object getOutputConfiguration() {
            return configuration;
        }

        public String getPhysicalCameraId() {
            return physicalCameraId;
        }
    }
}
