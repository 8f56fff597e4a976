package unnamed;

/**
 * Posted to the listener's handler to report an audio error. Kind 6 is an audio sink error;
 * any other kind is reported as a codec error.
 */
public final class ErrorNotifier implements Runnable {
    public final AudioEventDispatcher dispatcher;
    public final Exception error;
    public final int kind;

    public ErrorNotifier(AudioEventDispatcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                dispatcher.listener.onAudioSinkError(error);
                break;
            default:
                dispatcher.listener.onAudioCodecError(error);
                break;
        }
    }
}
