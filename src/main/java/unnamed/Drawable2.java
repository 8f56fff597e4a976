package unnamed;

/** Base of the delegates that draw a progress indicator from its spec. */
public class Drawable2 {
    public ProgressSpec spec;
}
