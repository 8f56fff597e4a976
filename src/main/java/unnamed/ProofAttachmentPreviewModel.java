package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Loads an attachment of the proof camera for the preview screen. state is null while loading,
 * then the extracted content. Extraction runs on one background thread and survives rotation;
 * a new request (another attachment, or raw text instead of a table) cancels the running one.
 */
public final class ProofAttachmentPreviewModel extends AndroidViewModel {
    public final MutableLiveData<AttachmentContent> state = new MutableLiveData<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Future<?> running;
    public String loadedId;
    public boolean loadedRaw;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object request;

    public ProofAttachmentPreviewModel(Application application) {
        super(application);
    }

    /**
     * raw shows CSV and TSV files as plain text instead of a table. Loading the same attachment
     * in the same mode again keeps the current state.
     */
    public void load(String attachmentId, boolean raw) {
        if (attachmentId != null && attachmentId.equals(loadedId) && raw == loadedRaw && running != null) {
            return;
        }
        if (running != null) {
            running.cancel(true);
        }
        loadedId = attachmentId;
        loadedRaw = raw;
        state.setValue(null);
        Object token = new Object();
        request = token;
        running = executor.submit(() -> {
            try {
                AttachmentContent content = extract(attachmentId, raw);
                mainHandler.post(() -> {
                    if (request == token) {
                        state.setValue(content);
                    }
                });
            } catch (CancellationException ignored) {
                // A newer request replaced this one.
            }
        });
    }

    private AttachmentContent extract(String attachmentId, boolean raw) {
        MediaItem item = null;
        File root = new File(getApplication().getFilesDir(), "proof_camera");
        List<MediaItem> items = new FileStore(root).listItems();
        for (MediaItem candidate : items) {
            if (candidate.id.equals(attachmentId)) {
                item = candidate;
                break;
            }
        }
        File file = item == null ? null : (item.originalFile != null ? item.originalFile : item.file);
        ExtractionResult result;
        String mimeType;
        if (file == null || !file.isFile()) {
            result = new ExtractionResult();
            result.status = 6;
            mimeType = "application/octet-stream";
        } else {
            String name = item.displayName != null ? item.displayName : file.getName();
            mimeType = AttachmentIntents.mimeTypeForName(name);
            result = TextExtractor.extractText(file, name, mimeType, raw);
        }
        result.limitReached |= result.truncated;
        result.encodingIssue = result.encodingFallback;
        result.csvText = result.fallback;
        // Office and RTF documents are shown as text only; the note links to the limitations.
        result.documentLimitReached = result.parsed && result.status == 1;
        result.scrollable = result.state == 2;
        result.maxColumns = Math.max(1, result.columnCount);
        return new AttachmentContent(file, mimeType, result);
    }

    @Override
    protected void onCleared() {
        executor.shutdownNow();
    }
}
