package unnamed;

/**
 * Progress of a background work task as shown by its screen: started, updated, finished, the
 * export phase, and messages or errors to show.
 */
public interface WorkTask {
    void onStarted();

    void onUpdated();

    void onFinished();

    void onExportStarted();

    void onExportCompleted();

    void onError(String message);

    void showMessage(String message);
}
