package unnamed;

/** Provides empty input buffers to fill; the buffer (a FillableInputBuffer) or the failure goes to the callback. */
public interface InputBufferProvider {
    void acquireBuffer(OutcomeCallback callback);
}
