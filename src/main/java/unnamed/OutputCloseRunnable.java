package unnamed;

public final class OutputCloseRunnable implements Runnable {
    public final int kind;
    public final OutputHolder target;

    public OutputCloseRunnable(OutputHolder output, int kind) {
        this.kind = kind;
        this.target = output;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.close();
                return;
            case 1:
                OutputHolder output = this.target;
                // A null target is tolerated here and simply leaves nothing to close.
                if (output != null) {
                    output.close();
                    return;
                }
                return;
            default:
                OutputHolder output2 = this.target;
                if (output2 != null) {
                    output2.close();
                    return;
                }
                return;
        }
    }
}
