/*
 * Builds or reuses a zipped proof package for one export request on a worker thread and hands the
 * outcome to the session's handler. run() merges the request's proofs, reuses a stored package
 * whose revision still matches, or else exports, validates and registers a fresh one, posting
 * events 8 and 9 through TaskDispatch along the way. Failures inside that work become an error
 * result rather than escaping run, which then clears the session's active task when it still
 * matches this request's cancellation and posts a ProofCompletion.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProofPackageTask implements Runnable {
    public final ExportSession owner;
    public final long timestamp;
    public final ExportResult request;
    public final ProofShareHelper config;
    public final ProofPackageStore store;
    public final ProofFreeExportStore listener;
    public final Cancellation callback;

    public ProofPackageTask(ExportSession session, long ts, ExportResult result, ProofShareHelper config,
                            ProofPackageStore store, ProofFreeExportStore listener, Cancellation callback) {
        this.owner = session;
        this.timestamp = ts;
        this.request = result;
        this.config = config;
        this.store = store;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ExportSession host = this.owner;
        long reqTs = this.timestamp;
        ExportResult req = this.request;
        ProofShareHelper cfg = this.config;
        ProofPackageStore tgtStore = this.store;
        ProofFreeExportStore relStore = this.listener;
        Cancellation reqCancel = this.callback;

        // Shared with the MediaPicker; its value after the work decides whether the store is
        // released and is reported as the terminated state.
        AtomicBoolean cancelledFlag = new AtomicBoolean(false);
        ProofCameraDispatcher2 dispatcher = new ProofCameraDispatcher2(25, cfg);
        MediaPicker picker = new MediaPicker(tgtStore, relStore, reqCancel, cancelledFlag);
        ProofEventSink eventSink = new ProofEventSink(cfg.context, req, reqCancel != null);

        ExtractorOutputWrapper dispatchOrigin = null;
        File activePkg = null;
        Exception executionErr = null;
        boolean isRequestPosted = false;

        try {
            List<MediaItem> assetList = req.proofs;
            String origGroup = req.groupId;
            boolean bulkFlag = req.grouped;
            
            // Proofs already known for the group are merged with the request's own, keyed by
            // MediaItem.key. A request item replaces a group item with the same key but keeps that
            // item's position, and request items whose file is missing or not a regular file are
            // dropped; group a,b plus request b',c gives a,b',c.
            if (bulkFlag) {
                List<MediaItem> dynamicList = dispatcher.findProofsByGroup(origGroup);
                LinkedHashMap<String, MediaItem> hashSet = new LinkedHashMap<>();
                for(MediaItem d : dynamicList) hashSet.put(d.key, d);
                for (MediaItem f : req.proofs) {
                    if (f.file.exists() && f.file.isFile()) hashSet.put(f.key, f);
                }
                assetList = new ArrayList<>(hashSet.values());
            }

            if (assetList.isEmpty()) throw new IllegalStateException("Proof Package requires at least one proof");
            String dbStamp = req.revision;
            // Stays null when the request has no revision, which turns off both reuse of a stored
            // package and registration of the new one.
            String tracker = dbStamp != null ? ProofPackageStore.computeGroupRevision(origGroup, dbStamp, assetList) : null;

            if (req.status == 4 && tracker != null) {
                PackageRecord intent = picker.store.getRecord(origGroup);
                int status = ProofStatusChecker.check(intent, tracker);
                // A stored record is reused only when the check returns 3 and its zip passes
                // verification; any exception here leaves dispatchOrigin null, so a fresh package
                // is built.
                if (status == 3) {
                    try {
                        File fNode = intent.getFile();
                        ProofShareHelper helper = (ProofShareHelper) dispatcher.target;
                        boolean pVerify = new ProofExporter(helper.context).verifyZipPackage(fNode).valid;
                        if (!pVerify) {
                            throw new InvalidPackageException("Proof Package failed internal validation");
                        }
                        dispatchOrigin = new ExtractorOutputWrapper(intent.getFile(), null, true, assetList);
                    } catch (Exception e) {
                        // a stored package that cannot be reused is rebuilt below
                    }
                }
            }

            if (dispatchOrigin == null) {
                try {
                    TaskDispatch.post(new SwitchRunnable(eventSink, 8, assetList));
                } catch (Exception ignored) {
                }
                // Set even when posting failed, so the error path does not post event 8 a second
                // time.
                isRequestPosted = true;
                activePkg = dispatcher.exportProofPackage(assetList);
                ProofShareHelper helper = (ProofShareHelper) dispatcher.target;
                boolean valResult = new ProofExporter(helper.context).verifyZipPackage(activePkg).valid;

                if (!valResult) throw new InvalidPackageException("Proof Package failed internal validation");

                String regSig = req.groupId;
                if (tracker != null) {
                    String checksum = ProofPackageStore.computeGroupRevision(regSig, req.revision, assetList);
                    PackageRecord record = new PackageRecord(req.groupId, activePkg.getAbsolutePath(), activePkg.getName(), System.currentTimeMillis(), checksum, 0L);
                    // A package that cannot be registered is deleted before failing, so no
                    // unregistered file stays on disk.
                    if (!picker.registerPackage(record)) {
                        if (activePkg.exists()) activePkg.delete();
                        throw new IllegalStateException("Could not register Proof Package");
                    }
                }
                dispatchOrigin = new ExtractorOutputWrapper(activePkg, null, false, assetList);
                try {
                    TaskDispatch.post(new SwitchRunnable(eventSink, 9, dispatchOrigin));
                } catch (Exception ignored) {
                }
            }

        } catch (Exception processErr) {
            executionErr = processErr;
        }

        if (executionErr != null) {
            // Only a freshly exported file can be deleted here; a reused stored package is never
            // assigned to activePkg.
            if (activePkg != null && activePkg.exists()) activePkg.delete();

            if (!isRequestPosted) {
                List<MediaItem> captureList = req.proofs;
                try {
                    TaskDispatch.post(new SwitchRunnable(eventSink, 8, captureList));
                } catch (Exception ignored) {
                }
            }

            // The error result carries no file and an empty proof list, and it replaces any
            // earlier result.
            dispatchOrigin = new ExtractorOutputWrapper(null, executionErr, false, Collections.emptyList());
            try {
                TaskDispatch.post(new SwitchRunnable(eventSink, 9, dispatchOrigin));
            } catch (Exception ignored) {
            }
        }

        boolean isRemote = reqCancel != null;
        boolean isTerminated = cancelledFlag.get();

        if (relStore != null && reqCancel != null && !isTerminated) {
            relStore.releaseIfOwner(reqCancel);
        }

        // The identity check under the session's lock keeps a newer task's state from being
        // cleared when this one finishes late.
        synchronized (host) {
            if (host.activeCancellation == reqCancel) {
                host.activeTask = null;
                host.activeCancellation = null;
            }
        }

        host.handler.post(new ProofCompletion(host, reqTs, req, dispatchOrigin, isRemote, isTerminated));
    }
}
