package unnamed;

import android.view.Surface;

/**
 * Runs when the consumer of an output surface asks for it back: the processor (kind 2 a
 * single-input GlFrameProcessor, kind 3 a two-input ExportSettings) stops drawing into it.
 */
public final class ProcessorCallback implements Runnable {
    public final Object processor;
    public final int kind;
    public final OutputSurfaceRequest request;

    public ProcessorCallback(GlFrameProcessor processor, int kind, OutputSurfaceRequest request) {
        this.processor = processor;
        this.kind = kind;
        this.request = request;
    }

    public ProcessorCallback(ExportSettings processor, int kind, OutputSurfaceRequest request) {
        this.processor = processor;
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void run() {
        Surface surface;
        GlRenderer renderer;
        if (kind == 2) {
            GlFrameProcessor single = (GlFrameProcessor) processor;
            surface = single.outputSurfaces.remove(request);
            renderer = single.renderer;
        } else {
            ExportSettings dual = (ExportSettings) processor;
            surface = dual.outputSurfaces.remove(request);
            renderer = dual.renderer;
        }
        if (surface != null) {
            renderer.unregisterOutputSurface(surface);
        }
    }
}
