/*
 * Builds, on a worker thread, the list of files to attach for one share request, then posts the
 * outcome back through the sender's handler. Each ShareItem becomes a file in one of two ways: a
 * presentation created by a ProofPackageStore when the item has a proof, or otherwise the item's
 * own path or a freshly rendered export image. The first exception ends the loop and travels in
 * the LoadResult together with the files prepared before it. If sender.currentRequest no longer
 * equals requestCode, the work stops and nothing is posted.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public final class AttachmentPreparer implements Runnable {
    public final ResultLoader sender;
    public final Context context;
    public final ArrayList attachments;
    public final int requestCode;
    public final boolean useOriginal;
    public final ProofExporter fileResolver;
    public final String subject;
    public final String body;

    public AttachmentPreparer(final ResultLoader sender, final Context context, final ArrayList attachments, final int requestCode, final boolean useOriginal, final ProofExporter fileResolver, final String subject, final String body) {
        this.sender = sender;
        this.context = context;
        this.attachments = attachments;
        this.requestCode = requestCode;
        this.useOriginal = useOriginal;
        this.fileResolver = fileResolver;
        this.subject = subject;
        this.body = body;
    }

    @Override
    public void run() {
        final ResultLoader sender = this.sender;
        final Context context = this.context;
        final ArrayList attachments = this.attachments;
        final int requestCode = this.requestCode;
        final boolean useOriginal = this.useOriginal;
        final ProofExporter fileResolver = this.fileResolver;
        final String subject = this.subject;
        final String body = this.body;
        // Files are added in the same order as the filtered attachments, so a result carrying an
        // error still holds the files prepared before the failure.
        final ArrayList<File> out = new ArrayList<>();
        Exception error = null;
        try {
            ProofPackageStore store = new ProofPackageStore(context, 2);
            for (Object entry : ListFilter.filter(attachments)) {
                final ShareItem item = (ShareItem) entry;
                // A newer request has replaced this one
                if (sender.currentRequest != requestCode) return;
                // The exception is caught below, so the request still ends with a posted
                // LoadResult whose error explains why it stopped.
                if (item.isOriginalOnly()) {
                    throw new IllegalArgumentException("Use original file sharing for attachments");
                }
                final File preparedFile;
                if (item.hasProof()) {
                    preparedFile = store.createPresentation(item).file;
                } else {
                    // Reuse the cached file when it was prepared with the same setting
                    preparedFile = item.cachedOriginal != null && item.cachedOriginal == useOriginal ? item.path : fileResolver.renderExportImage(item, useOriginal);
                }
                out.add(preparedFile);
            }
        } catch (Exception ex) {
            error = ex;
        }
        // The subject and body pass through unchanged, so the receiver can build the share from
        // this single object.
        final LoadResult result = new LoadResult(out, subject, body, error);
        // The request code travels with the result, so the task run on the handler's thread can
        // tell which request it answers.
        sender.handler.post(new UiTask(sender, requestCode, result, 13));
    }
}
