package unnamed;

/** App lifecycle hooks of crash reporting, writing through one key writer. */
public final class CrashHolder {
    public final CrashKeyWriter writer;

    public CrashHolder(CrashKeyWriter writer) {
        this.writer = writer;
    }
}
