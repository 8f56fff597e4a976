package unnamed;

/** A capture result that images are matched with by key (its capture timestamp or tag). */
public interface ImageTransform {
    Object getKey();
}
