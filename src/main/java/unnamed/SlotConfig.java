package unnamed;

/** The configuration of one capture slot: its id. */
public final class SlotConfig {
    public final int id;

    public SlotConfig(int id) {
        this.id = id;
    }
}
