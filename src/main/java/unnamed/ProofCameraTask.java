/*
 * Runnable that performs one of four proof camera tasks over a list of media items, chosen by the
 * type code fixed at construction. Type 0 opens a note dialog, either directly for one item or
 * through a chooser listing labelled items. Type 1 exports the selection or shows a checking
 * toast. Type 2 builds proof files and posts the outcome back to the UI thread. Any other type
 * shows the report preview.
 */
package unnamed;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.ArrayList;

public final class ProofCameraTask implements Runnable {
    public final int type;
    public final ProofCameraActivity activity;
    public final ArrayList items;
    public ProofCameraTask(ProofCameraActivity activity, ArrayList items, int type) {
        this.type = type;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                final ProofCameraActivity activity = this.activity;
                ArrayList selected = this.items;
                MediaItem item;
                // A single item skips the chooser. An empty list does not match and goes on to a
                // chooser with no entries.
                if (selected.size() == 1) {
                    activity.showMediaNoteDialog((MediaItem) selected.get(0));
                    return;
                }
                String[] labels = new String[selected.size()];
                for (int i = 0; i < selected.size(); i++) {
                    item = (MediaItem) selected.get(i);
                    StringBuilder label = new StringBuilder();
                    String name = item.label;
                    Annotation annotation = item.note;
                    // An unlabelled item gets a localized photo or video word plus its 1-based
                    // position, so the third item, if unlabelled, reads as that word followed by "
                    // 3".
                    if (name == null) {
                        name = new StringBuilder()
                                .append(activity.lookupString(item.isVideo() ? "ui_video" : "ui_photo", ""))
                                .append(" ").append(i + 1).toString();
                    }
                    // When a note exists, its text follows a middle-dot separator, giving labels
                    // such as name · note.
                    labels[i] = label.append(name)
                            .append(annotation == null ? "" : " \u00b7 ".concat((String) annotation.text))
                            .toString();
                }
                DialogBuilder builder = activity.createDialogContext();
                builder.setTitle(R.string.b2c_notes);
                // Entry positions in labels match item positions in selected, and each pick goes
                // to a listener built with code 3 over the same list.
                ProofCameraActionListener listener = new ProofCameraActionListener(activity, selected, 3);
                AlertParams params = builder.params;
                params.items = labels;
                params.itemClickListener = listener;
                activity.showManagedDialog(builder.setNegativeButton(android.R.string.cancel, null));
                return;
            }
            case 1: {
                ProofCameraActivity activity = this.activity;
                ArrayList items = this.items;
                // Nothing happens for an empty list, while a capture is running, or while an
                // attachment is pending.
                if (!items.isEmpty() && !activity.isCapturing() && !activity.attachmentPending) {
                    ShareResult shareResult = activity.findShareResult(items);
                    // If a share result already exists for these items, its file is exported
                    // directly and no new package is built.
                    if (shareResult != null) {
                        activity.exportToPackage(shareResult.getFile(), false);
                        return;
                    }
                    int mode = activity.computeCaptureMode();
                    //noinspection SwitchIntDef
                    switch (mode) {
                        // Capture modes 1 and 4 show the checking toast instead of exporting;
                        // every other mode exports a package.
                        case 1:
                        case 4:
                            ProofResultCodes.showProofToast(activity, "ui_preview_checking",
                                    "", activity, 0);
                            return;
                        default: {
                            activity.exportPackage(2, 1, items, false, null, false);
                            return;
                        }
                    }
                }
                return;
            }
            case 2: {
                ProofCameraActivity activity = this.activity;
                ArrayList items = this.items;
                // files is declared outside the try, so the error path can still pass on whatever
                // was collected before the failure.
                ArrayList files = new ArrayList();

                try {
                    ProofPackageStore store = new ProofPackageStore(
                            activity.getApplicationContext(), 2);

                    for (Object item : ListFilter.filter(items)) {
                        Object file;
                        // Videos get a presentation file from the store, other items their proof
                        // file, in the order the filtered list gives.
                        if (((MediaItem) item).isVideo()) {
                            VideoProofRecord presentation = store.createPresentation((MediaItem) item);
                            file = presentation.file;
                        } else {
                            file = activity.getProofFile((MediaItem) item);
                        }

                        files.add(file);
                    }

                    // On success a DispatchRunnable with code 3 runs on the UI thread; any
                    // exception instead posts a TaskDispatchRunnable with code 8 that carries it.
                    activity.runOnUiThread(new DispatchRunnable(activity,
                            files, items, 3));
                } catch (Exception e) {
                    activity.runOnUiThread(new TaskDispatchRunnable(activity,
                            files, items, e, 8));
                }

                break;
            }
            // Any type other than 0, 1 or 2 shows the report preview in mode 0 over the same
            // items.
            default: {
                ProofCameraActivity activity = this.activity;
                ArrayList items = this.items;
                activity.showReportPreview(0, items, false);
                return;
            }
        }
    }
}
