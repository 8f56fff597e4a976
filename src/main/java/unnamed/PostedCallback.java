package unnamed;

/**
 * A posted notification, chosen by kind: 8 gives an audio source's level to its callback, 9 gives
 * an error to a callback, 20 tells a session's error listener that the session was closed.
 */
public final class PostedCallback implements Runnable {
    public final Object a;
    public final int kind;
    public final Object c;

    public PostedCallback(Object a, int kind, Object c) {
        this.a = a;
        this.kind = kind;
        this.c = c;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                ((FilePair) c).onSuccess(Double.valueOf(((MicAudioSource) a).audioLevel));
                return;
            case 9:
                ((FilePair) a).onFailure((Throwable) c);
                return;
            default:
                ((SessionErrorListener) a).onError((CaptureSessionConfig) c);
        }
    }
}
