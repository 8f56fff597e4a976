package unnamed;

/**
 * One reported module summary record; ModuleSummaryEncoder writes it field by field.
 */
public final class ModuleSummary {
    /** Number of items processed. */
    public final int total;
    /** Number of items that failed. */
    public final int failed;

    public ModuleSummary(int total, int failed) {
        this.total = total;
        this.failed = failed;
    }
}
