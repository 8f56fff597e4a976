package unnamed;

/**
 * One paragraph of a Word document: its character range, its table marks (props for membership,
 * properties for row ends) and its property bytes. length is the paragraph's end offset.
 */
public final class TextRun extends TextRunList {
    public final int length;
    public final TextRunProperties props;
    public final TextRunProperties properties;
    public final SprmBuffer sprmBuffer;

    public TextRun(int start, int end, String text, TextRunProperties props, TextRunProperties properties, SprmBuffer sprmBuffer) {
        super(start, end, text, null);
        this.length = end;
        this.props = props;
        this.properties = properties;
        this.sprmBuffer = sprmBuffer;
    }
}
