package unnamed;

/**
 * Schedules measurement uploads; the uploader sends stored batches to Google's measurement back
 * end (outside the app).
 */
public final class UploadScheduler {
    public final AppServices services;
    public final WorkerComponent worker;
    public final Uploader uploader;

    public UploadScheduler(AppServices services, WorkerComponent worker, Uploader uploader) {
        this.services = services;
        this.worker = worker;
        this.uploader = uploader;
    }

    public void checkWorker() {
        worker.checkOnWorkerThread();
    }

    /** Starts one upload pass. */
    public interface Uploader {
        void startUpload();
    }
}
