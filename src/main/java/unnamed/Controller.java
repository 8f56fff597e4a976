package unnamed;

/** A controller holding its current state object. */
public final class Controller {
    public Object state;

    public Controller(Object state) {
        this.state = state;
    }
}
