/*
 * Drives a media import and publishes its progress. The chosen uris, token and group are held
 * here, each ImportState snapshot is stored in state and pushed through eventBus, and background
 * work runs on a single-thread executor. The constructor sets up metadata and document storage
 * under the app's proof_camera folder and treats an existing import-operation.json, or its .bak
 * file, as an import already in progress. startImport, cancelPending and reset change the state
 * and queue work, while writeOperation saves the operation as JSON through an AtomicFile.
 * getInstance returns one shared instance.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;
import android.util.AtomicFile;

import androidx.lifecycle.AndroidViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ImportViewModel extends AndroidViewModel {
    public static ImportViewModel instance;
    public final AtomicFile operationFile;
    public volatile ImportState state;

    /**
     * One worker thread runs queued tasks in submission order, so the startup task from the
     * constructor runs before any work queued later by startImport or reset.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final FlagStore eventBus = new FlagStore();
    public volatile CancelSignal cancelSignal;
    public String token;
    public ImportGroup group;
    public boolean importing;
    public final ProofCameraHelper metadataStore;
    public final MediaPicker storageConfig;
    public ArrayList uris = new ArrayList();

    public ImportViewModel(Application application) {
        super(application);
        File file = new File(application.getFilesDir(), "proof_camera/metadata");
        // The same metadata File is handed to both the helper and the picker, so both refer to one
        // storage location.
        ProofCameraHelper proofCameraHelper = new ProofCameraHelper(application, file, new CaptureSink(application), 23);
        this.metadataStore = proofCameraHelper;
        MediaPicker mediaPicker = new MediaPicker();
        mediaPicker.context = application.getApplicationContext();
        mediaPicker.metadataStore = proofCameraHelper;
        mediaPicker.metadataFile = file;
        mediaPicker.documentsDir = new File(application.getFilesDir(), "proof_camera/documents");
        this.storageConfig = mediaPicker;
        this.operationFile = new AtomicFile(new File(application.getFilesDir(), "proof_camera/import-operation.json"));
        // AtomicFile can leave the last good copy under a .bak name after an interrupted write, so
        // either file counts as an unfinished import. The flag is also passed to the queued
        // StateUpdateRunnable.
        boolean z = this.operationFile.getBaseFile().exists() || new File(this.operationFile.getBaseFile() + ".bak").exists();
        this.importing = z;
        this.executor.execute(new StateUpdateRunnable(this, z, 9));
    }

    /**
     * Acts only when a cancel signal exists, an import is flagged and the current state reports
     * running. The signal is set once, so repeated calls start the PostRunnable(3) thread only on
     * the first call. Each call still republishes the state with the same counts, name and error
     * type, the current group, the second flag set and the third cleared.
     */
    public final synchronized void cancelPending() {
        CancelSignal cancellable = this.cancelSignal;
        if (cancellable == null) return;
        ImportState importState = this.state;
        if (importing && importState != null && importState.running) {
            if (!cancellable.cancelled) {
                cancellable.cancelled = true;
                Thread thread = new Thread(new PostRunnable(3, cancellable), "attachment-cancel");
                // As a daemon thread, it does not keep the runtime alive.
                thread.setDaemon(true);
                thread.start();
            }
            ImportState state = new ImportState(true, true, false, importState.totalCount, importState.currentIndex, importState.importedCount, importState.failedCount, importState.bytesCopied, importState.currentName, this.group, importState.errorType);
            this.state = state;
            this.eventBus.update(state);
        }
    }

    /**
     * Does nothing while importing is set. Otherwise state is cleared, null is posted to
     * listeners, and PostRunnable(5) with the operation file is queued behind any pending executor
     * work.
     */
    public final synchronized void reset() {
        if (importing) return;
        this.state = null;
        this.eventBus.postUpdate(null);
        this.executor.execute(new PostRunnable(5, this.operationFile));
    }

    public final void startImport() {
        this.importing = true;
        this.cancelSignal = new CancelSignal();
        // Starts with the total set to the number of uris, current index 1, zero imported, failed
        // and copied, and an empty current name.
        ImportState state = new ImportState(true, false, false, this.uris.size(), 1, 0, 0, 0, "", this.group, 0);
        this.state = state;
        this.eventBus.update(state);
        this.executor.execute(new PostRunnable(4, this));
    }

    /**
     * Parameters map to keys this way: errorCode goes to failed, canceled to finished, and
     * finished to stopped. A stateCode of 0 writes no error key and 1 to 5 write the names below.
     * Any other value reaches throw null, which raises NullPointerException. Every exception,
     * checked or not, leaves through sneakyThrow unwrapped.
     */
    public final void writeOperation(int errorCode, int stateCode, boolean canceled, boolean finished) {
        try {
            JSONArray jArray = new JSONArray();
            for (Object uri : this.uris) {
                jArray.put(((Uri) uri).toString());
            }
            JSONObject jObj = new JSONObject()
                    .put("token", this.token)
                    .put("uris", jArray)
                    .put("finished", canceled)
                    .put("failed", errorCode)
                    .put("stopped", finished);

            if (stateCode != 0) {
                String str;
                switch (stateCode) {
                    case 1: str = "PERMISSION"; break;
                    case 2: str = "TOO_LARGE"; break;
                    case 3: str = "NO_SPACE"; break;
                    case 4: str = "STORAGE"; break;
                    case 5: str = "CANCELLED"; break;
                    default: throw null;
                }
                jObj.put("error", str);
            }

            if (this.group != null) {
                jObj.put("group", this.group.id)
                    .put("name", this.group.name)
                    .put("created", this.group.created.getTime());
            }

            FileOutputStream os = null;
            try {
                // startWrite and finishWrite replace the file as one step; on failure, failWrite
                // drops the partial data before the exception is rethrown.
                os = this.operationFile.startWrite();
                byte[] bytes = jObj.toString().getBytes(StandardCharsets.UTF_8);
                os.write(bytes);
                this.operationFile.finishWrite(os);
            } catch (Exception e) {
                if (os != null) {
                    this.operationFile.failWrite(os);
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original Throwable is
        // thrown as it is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    @Override
    public final void onCleared() {
        // Cancels first, then shuts the executor down; shutdown lets tasks already queued finish
        // but accepts no new ones.
        cancelPending();
        this.executor.shutdown();
    }

    /**
     * Synchronized on the class so only one instance is created; the Application passed on later
     * calls is ignored.
     */
    public static synchronized ImportViewModel getInstance(Application application) {
        if (instance == null) {
            instance = new ImportViewModel(application);
        }
        return instance;
    }
}
