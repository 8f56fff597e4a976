package unnamed;

/** Entry point of crash reporting; non-fatal exceptions go to the controller's current session. */
public final class CrashReporter {
    public final CrashReportController controller;

    public CrashReporter(CrashReportController controller) {
        this.controller = controller;
    }
}
