/*
 * Extractor that forwards every call to an ImageSniffer chosen once in the constructor; kind 1
 * builds one for "image/png" and any other kind one for "image/bmp", each with a two-byte value
 * and length 2. After construction the kind has no effect, since both switch branches in each
 * method make the same call, and release does nothing.
 */
package unnamed;

public final class ImageExtractor implements Extractor {
    public final int kind;
    public final ImageSniffer delegate;

    public ImageExtractor(int switchingField) {
        this.kind = switchingField;
        // The delegate is fixed here, so the kind passed in decides which format all later sniff,
        // read, seek and init calls handle.
        switch (switchingField) {
            case 1:
                this.delegate = new ImageSniffer(0x8950, 2, "image/png");
                break;
            default:
                this.delegate = new ImageSniffer(0x424D, 2, "image/bmp");
                break;
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean sniff(ExtractorInput input) {
        int switchingField = this.kind;
        ImageSniffer layout = this.delegate;
        switch (switchingField) {
            case 0:
                return layout.sniff(input);
            default:
                return layout.sniff(input);
        }
    }

    @Override
    public final void seek(long timeUs, long position) {
        int switchingField = this.kind;
        ImageSniffer layout = this.delegate;
        switch (switchingField) {
            case 0:
                layout.seek(timeUs, position);
                break;
            default:
                layout.seek(timeUs, position);
                break;
        }
    }

    /**
     * The return value and the seek position come entirely from the delegate.
     */
    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) {
        int switchingField = this.kind;
        ImageSniffer layout = this.delegate;
        switch (switchingField) {
            case 0:
                return layout.read(input, seekPosition);
            default:
                return layout.read(input, seekPosition);
        }
    }

    @Override
    public final void init(ExtractorOutput output) {
        int switchingField = this.kind;
        ImageSniffer layout = this.delegate;
        switch (switchingField) {
            case 0:
                layout.init(output);
                break;
            default:
                layout.init(output);
                break;
        }
    }

    private final void prepareInput() {
    }

    private final void finishInput() {
    }
}
