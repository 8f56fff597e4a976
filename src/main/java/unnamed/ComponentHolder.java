package unnamed;

/** A record's five component values, read by index for dumps. */
public final class ComponentHolder {
    public int firstComponent;
    public int secondComponent;
    public int thirdComponent;
    public int fourthComponent;
    public int fifthComponent;
}
