package unnamed;

import java.util.List;

/**
 * A capture request description: target surfaces, options, template type, whether the stabilized
 * stream is used, extra callbacks, whether a repeating surface is used, tag values and an
 * optional result of a previous request.
 */
public final class CaptureRequestConfig {
    /** Template type meaning "not set". */
    public static final Object DEFAULT_VALUE = -1;

    public final List surfaces;
    public final ConfigProvider options;
    public final int templateType;
    public final boolean videoStabilization;
    public final List callbacks;
    public final boolean useRepeatingSurface;
    public final ConfigValues tagValues;
    public final Object cameraCaptureResult;

    public CaptureRequestConfig(List surfaces, ConfigProvider options, int templateType, boolean videoStabilization,
                                List callbacks, boolean useRepeatingSurface, ConfigValues tagValues,
                                Object cameraCaptureResult) {
        this.surfaces = surfaces;
        this.options = options;
        this.templateType = templateType;
        this.videoStabilization = videoStabilization;
        this.callbacks = callbacks;
        this.useRepeatingSurface = useRepeatingSurface;
        this.tagValues = tagValues;
        this.cameraCaptureResult = cameraCaptureResult;
    }
}
