package unnamed;

/** Chooses the usable tracks of a track group for one renderer. */
public interface ResultSelector {
    TrackList select(int rendererIndex, FormatGroup group, int[] formatSupport);
}
