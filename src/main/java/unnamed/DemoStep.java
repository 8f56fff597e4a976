package unnamed;

/** One page of the demo tour: a title and its body text. */
public final class DemoStep {
    public final String title;
    public final String body;

    public DemoStep(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
