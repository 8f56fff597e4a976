package unnamed;

/** A piece of text metadata, such as a chapter title. */
public final class TextInfo {
    public final String text;

    public TextInfo(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextInfo && java.util.Objects.equals(((TextInfo) o).text, text);
    }

    @Override
    public int hashCode() {
        return text == null ? 0 : text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
