package unnamed;

/** Forwards image-available events to a listener with the wrapping reader (kind 19). */
public final class w00 implements f02 {
    public final ImageReaderWrapper owner;
    public final int kind;
    public final f02 listener;

    public w00(ImageReaderWrapper owner, int kind, f02 listener) {
        this.owner = owner;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void a(g02 reader) {
        listener.a(owner);
    }
}
