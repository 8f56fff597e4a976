package unnamed;

/** A screen the user was on: its name, class and id. */
public final class a86 {
    public final String screenName;
    public final String screenClass;
    public final long screenId;

    public a86(String screenName, String screenClass, long screenId) {
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.screenId = screenId;
    }
}
