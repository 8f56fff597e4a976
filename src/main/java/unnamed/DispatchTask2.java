package unnamed;

public final class DispatchTask2 extends y91 {
   
    public final aa1 target;
    public final p50 runner;

    public DispatchTask2(aa1 target, long nanos, p50 runner) {
        this.target = target;
        X = nanos;
        Y = -1;
        this.runner = runner;
    }

    /**
     * Every run hands the same target to the runner. toString appends the runner's text to the
     * base description.
     */
    @Override
    public final void run() {
        this.runner.D(this.target);
    }

    @Override
    public final String toString() {
        return super.toString() + this.runner;
    }
}
