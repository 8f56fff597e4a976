package unnamed;

import java.util.List;

/** Runs a store's migrations on its first read: each one that applies updates the data. */
public final class MigrationStep {
    public final List migrations;
    public final Object state;
    public final int kind;

    public MigrationStep(List migrations, Object state, int kind) {
        this.migrations = migrations;
        this.state = state;
        this.kind = kind;
    }

    /** Applies every migration that is a function of the data, in order. */
    public Object apply(Object data) {
        Object current = data;
        for (Object migration : migrations) {
            if (migration instanceof SingleArgFunction) {
                current = ((SingleArgFunction) migration).invoke(current);
            }
        }
        return current;
    }
}
