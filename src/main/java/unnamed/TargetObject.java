package unnamed;

/** An object whose fields are updated by offset through Unsafe compare-and-set. */
public class TargetObject {
    public volatile Object value;
}
