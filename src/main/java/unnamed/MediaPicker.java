package unnamed;

import java.util.ArrayList;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Where proof media comes from and goes to; one class with several roles. On the camera screen
 * it is the "add proof" sheet (open, close, isActive). For imports it holds the storage setup
 * (context, metadata store and file, documents folder) and copies each picked file in. For a
 * package export it registers the finished package in the package store unless the export was
 * cancelled. When audio output is routed to another device it re-probes the output's
 * capabilities. LOCK guards resets.
 */
public final class MediaPicker {
    public static final Object LOCK = new Object();
    /** Same preference key as ProofPackageStore's package records. */
    private static final String RECORDS_KEY = "proof_group_package_records_v1";

    public ProofCameraActivity activity;
    public Object context;
    public Object metadataStore;
    public File metadataFile;
    public File documentsDir;
    public ProofPackageStore store;
    public ProofFreeExportStore freeExportStore;
    public Cancellation cancellation;
    public AtomicBoolean cancelled;
    /** The callback of the current role; for a thumbnail load, the camera screen's ProofCameraCallback. */
    public Object callback;
    /**
     * The audio routing role: the listener registered on the audio track (null once removed), the
     * factory holding the audio output whose capabilities receiver is re-probed, and the handler
     * the re-probe runs on.
     */
    public Object routingListener;
    public Object readerFactory;
    public Object handler;
    private BottomSheetDialog sheet;

    public MediaPicker() {
    }

    public MediaPicker(ProofCameraActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public MediaPicker(ProofPackageStore store, ProofFreeExportStore freeExportStore, Cancellation cancellation, AtomicBoolean cancelled) {
        this.store = store;
        this.freeExportStore = freeExportStore;
        this.cancellation = cancellation;
        this.cancelled = cancelled;
    }

    /**
     * The imported files recorded in the proof index next to the metadata folder: every proof
     * with an import key ("token|uri"), with the group it was put in.
     */
    public ArrayList<ImportedItem> listItems() {
        ArrayList<ImportedItem> items = new ArrayList<>();
        for (MediaItem item : new FileStore(metadataFile.getParentFile()).listItems()) {
            if (item.importKey != null) {
                items.add(new ImportedItem(item.importKey, item.groupId, item.groupName, item.groupDate));
            }
        }
        return items;
    }

    /**
     * Copies one picked file into the documents folder as "&lt;uuid&gt;_&lt;name&gt;" and indexes it as a
     * proof under its import key, in the group when there is one; returns the bytes copied. A
     * cancel closes the file while it is read, and the partial copy is removed.
     */
    public long importFile(Uri uri, String name, String key, ImportGroup group, CancelSignal signal) throws IOException {
        documentsDir.mkdirs();
        File target = new File(documentsDir, UUID.randomUUID() + "_" + name);
        long copied = 0;
        try (InputStream in = ((Context) context).getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
            signal.source = in;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                copied += n;
            }
        } catch (IOException | RuntimeException e) {
            target.delete();
            throw e;
        } finally {
            signal.source = null;
        }
        FileStore store = new FileStore(metadataFile.getParentFile());
        Date now = new Date();
        String id = "proof_" + now.getTime() + "_" + UUID.randomUUID().toString().substring(0, 8);
        store.markImported(store.add(id, target, now, group == null ? null : group.key, group == null ? null : group.label), key, now, group);
        return copied;
    }

    public boolean isActive() {
        return sheet != null && sheet.isShowing();
    }

    public void open() {
        if (isActive() || activity.isActivityGone()) {
            return;
        }
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = activity.toDp(16);
        column.setPadding(pad, pad, pad, pad);
        addRow(column, activity.lookupString("ux_home_capture", "Take a photo"), () -> {
            activity.setRecordingState(null, false);
            activity.showCaptureView();
        });
        addRow(column, activity.lookupString("ux_add_video", "Record a video"), () -> {
            activity.setRecordingState(null, true);
            activity.showCaptureView();
        });
        addRow(column, activity.lookupString("ux_home_import", "Import files"), () -> activity.launchFilePicker(null));
        sheet = new BottomSheetDialog(activity);
        sheet.setContentView(column);
        sheet.show();
    }

    private void addRow(LinearLayout column, String label, Runnable action) {
        TextView row = new TextView(activity);
        row.setText(label);
        int pad = activity.toDp(14);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(v -> {
            close();
            action.run();
        });
        column.addView(row);
    }

    public void close() {
        if (sheet != null) {
            sheet.dismiss();
            sheet = null;
        }
    }

    /** Forgets an unfinished pick: the sheet closes and the pick callback is dropped. */
    public void reset() {
        close();
        callback = null;
    }

    /**
     * Stores the package record for its group and removes the package it replaces. Nothing is
     * stored once the export was cancelled; false then, or when the preferences could not be written.
     */
    public boolean registerPackage(PackageRecord record) {
        if ((cancelled != null && cancelled.get()) || (cancellation != null && cancellation.isCancelled())) {
            if (cancelled != null) {
                cancelled.set(true);
            }
            return false;
        }
        synchronized (LOCK) {
            PackageRecord previous = store.getRecord(record.groupId);
            JSONObject records = store.loadRecords();
            try {
                records.put(record.groupId, ProofPackageStore.toJson(record));
            } catch (JSONException e) {
                return false;
            }
            // A free export's record is written together with the free export marked used.
            SharedPreferences prefs = (SharedPreferences) store.primary;
            if (!(cancellation != null ? freeExportStore.commitExport(prefs, cancellation, System.currentTimeMillis(), records.toString())
                    : prefs.edit().putString(RECORDS_KEY, records.toString()).commit())) {
                return false;
            }
            store.removeSuperseded(previous, record);
            return true;
        }
    }

    /** Lets go of the images shown in a recycled gallery container before its views are removed. */
    public static void releaseView(LinearLayout container) {
        release(container);
    }

    private static void release(View view) {
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                release(group.getChildAt(i));
            }
        }
    }
}
