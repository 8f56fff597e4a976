package unnamed;

/** Something that yields bytes: its total length and how many can be read now. */
public interface FrameSource {
    int getLength();

    int available();
}
