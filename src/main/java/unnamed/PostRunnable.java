package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AtomicFile;
import android.util.Log;
import android.view.View;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Work posted for later, chosen by kind. Kind 8 belongs to the report preview: 1.8 s after the
 * screen opens, the unlock urgency, value and pay-once lines fade in. Kind 20 hands a failed
 * capture's error to the capture callbacks (logged when no listener is set). Kind 2 recycles the
 * overlay bitmap of a finished video render. Kinds 3 to 5 belong
 * to the proof camera's import (ImportViewModel): 3 closes the file being read when the import
 * is cancelled, 4 runs the import, 5 deletes the operation file.
 */
public final class PostRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public PostRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.payload = null;
    }

    public PostRunnable(CallbackDispatcher callbacks, ImageEncodeException error) {
        this.kind = 20;
        this.target = callbacks;
        this.payload = error;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // The cleanup of a video render (BlockingRunner): its proof layer bitmap is let go.
            ((Bitmap) target).recycle();
            return;
        }
        if (kind == 3) {
            // A read blocked on the picked file ends with an IOException the import takes as the
            // cancel.
            Closeable source = ((CancelSignal) target).source;
            try {
                if (source != null) {
                    source.close();
                }
            } catch (IOException e) {
                Log.w("PostRunnable", "Import source did not close", e);
            }
            return;
        }
        if (kind == 4) {
            runImport((ImportViewModel) target);
            return;
        }
        if (kind == 5) {
            ((AtomicFile) target).delete();
            return;
        }
        if (kind == 20) {
            CallbackDispatcher callbacks = (CallbackDispatcher) target;
            if (callbacks.errorListener != null) {
                callbacks.errorListener.accept(payload);
            } else {
                Log.e("PostRunnable", "Capture failed", (Throwable) payload);
            }
            return;
        }
        if (kind != 8) {
            Log.w("PostRunnable", "No work registered for kind " + kind);
            return;
        }
        ReportPreviewActivity activity = (ReportPreviewActivity) target;
        if (activity.isFinishing() || activity.isDestroyed() || activity.demoTourMode) {
            return;
        }
        reveal(activity.unlockUrgencyView);
        reveal(activity.unlockValueView);
        reveal(activity.unlockPayOnceView);
    }

    /**
     * Copies the view model's picked files one by one into the proofs, publishing the progress;
     * files an interrupted run already brought in (their "token|uri" key is in the index) are
     * counted, not copied again. The operation file says the import runs until it has finished.
     */
    private static void runImport(ImportViewModel model) {
        MediaPicker storage = model.storageConfig;
        CancelSignal signal = model.cancelSignal;
        ImportGroup group = model.group;
        String token = model.token;
        ArrayList uris = model.uris;
        int total = uris.size();
        int imported = 0;
        int failed = 0;
        int error = 0;
        long bytes = 0;
        model.writeOperation(0, 0, false, false);
        HashSet<String> present = new HashSet<>();
        for (ImportedItem item : storage.listItems()) {
            present.add(item.key);
        }
        for (int i = 0; i < total && !signal.cancelled; i++) {
            Uri uri = (Uri) uris.get(i);
            String key = token + "|" + uri;
            if (present.contains(key)) {
                imported++;
                continue;
            }
            String name = uri.getLastPathSegment() == null ? "import" : new File(uri.getLastPathSegment()).getName();
            ImportState progress = new ImportState(true, signal.cancelled, false, total, i + 1, imported, failed, bytes, name, group, error);
            model.state = progress;
            model.eventBus.postUpdate(progress);
            try {
                bytes += storage.importFile(uri, name, key, group, signal);
                imported++;
            } catch (SecurityException e) {
                failed++;
                error = 1;
            } catch (IOException | IllegalStateException e) {
                if (!signal.cancelled) {
                    failed++;
                    error = 4;
                }
            }
        }
        if (signal.cancelled) {
            error = 5;
        }
        model.writeOperation(failed, error, true, signal.cancelled);
        synchronized (model) {
            model.importing = false;
        }
        ImportState done = new ImportState(false, signal.cancelled, false, total, total, imported, failed, bytes, "", group, error);
        model.state = done;
        model.eventBus.postUpdate(done);
    }

    private static void reveal(View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(220).start();
    }
}
