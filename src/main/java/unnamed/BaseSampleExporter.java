package unnamed;

/**
 * Exports the samples of one track: takes them from its inputs and writes them to the export
 * context in order, recycling each buffer once it is written.
 */
public abstract class BaseSampleExporter {
    public final Format2 inputFormat;
    public final ExportContext exportContext;
    public boolean trackEnded;

    public BaseSampleExporter(Format2 inputFormat, ExportContext exportContext) {
        this.inputFormat = inputFormat;
        this.exportContext = exportContext;
    }

    public abstract SampleInput getInput(RendererConfig item, Format2 format, int inputIndex);

    /** The oldest buffer waiting to be written, or null. */
    public abstract InputBuffer peekPendingBuffer();

    public abstract void recycleOldestBuffer();

    /** The format of the written samples. */
    public abstract Format2 getFormat();

    public abstract boolean isEndOfStream();

    public abstract void release();

    /** Writes pending buffers; returns whether any progress was made. */
    public boolean processData() {
        if (trackEnded) {
            return false;
        }
        boolean progress = false;
        InputBuffer buffer;
        while ((buffer = peekPendingBuffer()) != null) {
            if (!exportContext.writeSample(getFormat(), buffer.data, buffer.timeUs, buffer.flags)) {
                return progress;
            }
            recycleOldestBuffer();
            progress = true;
        }
        if (isEndOfStream()) {
            exportContext.endTrack(getFormat());
            trackEnded = true;
            progress = true;
        }
        return progress;
    }
}
