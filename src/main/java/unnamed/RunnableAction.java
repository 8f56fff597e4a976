package unnamed;

/**
 * Encoder notifications run on the listener's executor. Kind 0 tells an encoder listener that
 * encoding started, kind 2 that it paused; kind 1 reports to an error reporter that the encoder
 * input was released.
 */
public final class RunnableAction implements Runnable {
    public final Object target;
    public final int kind;

    public RunnableAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((EncoderListener) target).onEncodeStart();
                break;
            case 2:
                ((EncoderListener) target).onEncodePaused();
                break;
            default:
                ((ErrorReporter) target).dispatch(new ErrorResult("Encoder input released", null));
                break;
        }
    }
}
