package unnamed;

/** A gate that stays closed until open() and then lets every waiter through. */
public final class ReadySignal {
    private boolean opened;

    public final synchronized void open() {
        opened = true;
        notifyAll();
    }

    public final synchronized void block() throws InterruptedException {
        while (!opened) {
            wait();
        }
    }
}
