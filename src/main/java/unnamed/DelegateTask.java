package unnamed;

/** A task that another runnable stands in for; its text describes the owner. */
public interface DelegateTask extends Runnable {
}
