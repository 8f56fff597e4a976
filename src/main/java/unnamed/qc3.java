package unnamed;

/** The logger for problems in the logging setup itself (b). */
public final class qc3 {
    private qc3() {
    }

    public static final c2 b = new c2("StatusLogger", v82.p0);
}
