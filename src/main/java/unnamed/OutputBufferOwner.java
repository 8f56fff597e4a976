package unnamed;

/** Takes output buffers back into the pool of the pipeline they came from (kind 8). */
public final class OutputBufferOwner {
    public final int kind;
    public final BufferPipeline pipeline;

    public OutputBufferOwner(int kind, BufferPipeline pipeline) {
        this.kind = kind;
        this.pipeline = pipeline;
    }

    public void releaseOutputBuffer(DecoderOutputBuffer buffer) {
        buffer.clear();
        synchronized (pipeline) {
            pipeline.outputBuffers.add(buffer);
        }
    }
}
