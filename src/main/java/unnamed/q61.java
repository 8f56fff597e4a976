package unnamed;

/** Reports a failure of the final shader program to its listener: kind 4 GL, 5 processing. */
public final class q61 implements Runnable {
    public final vh1 program;
    public final int kind;
    public final Exception error;

    public q61(vh1 program, int kind, ss1 error) {
        this.program = program;
        this.kind = kind;
        this.error = error;
    }

    public q61(vh1 program, int kind, yi4 error) {
        this.program = program;
        this.kind = kind;
        this.error = error;
    }

    @Override
    public void run() {
        Thread t = Thread.currentThread();
        t.getUncaughtExceptionHandler().uncaughtException(t,
                new IllegalStateException(kind == 4 ? "GL error" : "Processing error", error));
    }
}
