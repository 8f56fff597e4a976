package unnamed;

/** Reports a failure of the final shader program to its listener: kind 4 GL, 5 processing. */
public final class ShaderErrorTask implements Runnable {
    public final FinalShaderProgram program;
    public final int kind;
    public final Exception error;

    public ShaderErrorTask(FinalShaderProgram program, int kind, GlOperationException error) {
        this.program = program;
        this.kind = kind;
        this.error = error;
    }

    public ShaderErrorTask(FinalShaderProgram program, int kind, ProcessingStepException error) {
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
