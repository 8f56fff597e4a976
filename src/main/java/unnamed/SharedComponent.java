package unnamed;

/** A component shared by everything built from one container; kind says which role it plays. */
public final class SharedComponent {
    public final int kind;

    public SharedComponent(int kind) {
        this.kind = kind;
    }
}
