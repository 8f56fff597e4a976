package unnamed;

/** A parsed unit of a media or device description, such as an MP4 atom, that describes itself in toString. */
public interface Atom {
}
