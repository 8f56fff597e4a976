package unnamed;

/** A condition that threads can wait on until another thread opens it. */
public final class ConditionVariable {
    private boolean isOpen;

    /** Opens the condition and releases waiting threads; returns false if it was already open. */
    public synchronized boolean open() {
        if (isOpen) {
            return false;
        }
        isOpen = true;
        notifyAll();
        return true;
    }

    /** Closes the condition; returns whether it was open. */
    public synchronized boolean close() {
        boolean wasOpen = isOpen;
        isOpen = false;
        return wasOpen;
    }

    /** Blocks until the condition is opened. */
    public synchronized void block() throws InterruptedException {
        while (!isOpen) {
            wait();
        }
    }
}
