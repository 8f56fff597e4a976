package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;
import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONObject;

/**
 * Session work run off the screen, chosen by kind.
 * <p>Kind 5 exports a session: the verified report PDF, a manifest with the SHA-256 of every
 * session file, and a ZIP package holding the files the manifest lists (session.json, the step
 * photos, ...), the manifest and the PDF, all in sessions/&lt;id&gt;/exports/&lt;export id&gt;/.
 * The session is then marked exported and locked. Progress goes to the export screen.
 * <p>Kind 7 visits the records of a custom sheet view: when its view-begin record (sid 0x1AA)
 * carries the 16-byte id of a header/footer record of the page settings, that record moves from
 * the page settings into the view.
 *
 * <p>Kind 15 is the metadata step before a session starts from a built-in template: the
 * collected subject fields are stored on the new session and capture opens.
 *
 * <p>Kind 2 sends an encoded event (owner the transport runtime, source the request, extra the
 * encoded bytes) to the backend the request names. Kind 16 holds a surface's not-in-use callback
 * (owner), which cancel fires when the surface is released.
 */
public final class ExportTask implements Callable<Object>, ItemCollector, ItemSink, Runnable {
    public final Object owner;
    public final Object source;
    public final Object extra;
    public final int kind;

    public ExportTask(Object owner, Object source, Object extra, int kind) {
        this.owner = owner;
        this.source = source;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        SessionManager session = (SessionManager) source;
        ActivityCallbackListener progress = (ActivityCallbackListener) extra;
        Context context = progress.activity;
        progress.report(5, "Preparing export data...");
        long now = System.currentTimeMillis();
        String exportId = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(now)) + "_" + session.getSessionId();
        SessionInfo info = CameraCompatAdapter.createExportData(session);
        File sessionDir = session.getSessionDir();
        File exportDir = new File(new File(sessionDir, "exports"), exportId);
        // The listener reports progress through report(int, String), the ProgressReporter contract.
        File pdf = new ReportPdfExporter(context, 5).exportPdf(session, info, exportDir, (ProgressReporter) (Object) progress, 1);
        if (pdf == null) {
            throw new IOException("Export folder could not be created");
        }
        progress.report(80, "Hashing files (SHA-256)...");
        JSONObject manifest = CameraCompatAdapter.buildManifest(session, info);
        File manifestFile = new File(exportDir, "manifest.json");
        try (FileOutputStream out = new FileOutputStream(manifestFile)) {
            out.write(manifest.toString(2).getBytes(StandardCharsets.UTF_8));
        }
        progress.report(88, "Packaging ZIP export...");
        File zip = new File(exportDir, "inspection_export.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Each file the manifest lists goes in under its relative_path.
            String root = info.rootDir.getAbsolutePath() + File.separator;
            for (File file : info.files) {
                addEntry(out, file, file.getAbsolutePath().substring(root.length()).replace(File.separatorChar, '/'));
            }
            addEntry(out, manifestFile, "manifest.json");
            addEntry(out, pdf, pdf.getName());
        }
        String base = "exports/" + exportId + "/";
        session.markExported(exportId, now, "EXPORT_ONLY", base + pdf.getName(), base + zip.getName(), base + manifestFile.getName(), null);
        progress.report(100, "Export complete");
        return new ExportSummary(4, context.getString(R.string.export_created_message), pdf, zip,
                session.getSessionName(), session.getTemplateName(), 4);
    }

    /** Kind 2: hands the encoded event to its backend; a send failure is only logged. */
    @Override
    public void run() {
        TransportRuntime runtime = (TransportRuntime) owner;
        TransportRequest request = (TransportRequest) source;
        TransportRunner backend = runtime.backends.find(request.backendName);
        Preconditions2 callback = new Preconditions2(request.payload == null ? 0 : request.payload.code);
        if (backend == null) {
            callback.onSchedule(new IllegalStateException("Transport backend '" + request.backendName + "' is not registered"));
            return;
        }
        byte[] bytes = extra instanceof byte[] ? (byte[]) extra : String.valueOf(extra).getBytes(StandardCharsets.UTF_8);
        backend.send(new EncodedEvent(bytes, EventPriority.DEFAULT), callback);
    }

    /** Kind 16: tells the owner its surface is no longer in use. Other kinds hold no such callback. */
    public void cancel() {
        if (kind == 16) {
            ((SurfaceCallback) owner).onEvent(null);
        }
    }

    private static void addEntry(ZipOutputStream out, File file, String name) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }

    /** Kind 15: creates the session from the built-in template with the collected fields, then opens capture. */
    @Override
    public void collect(ItemVisitor visitor) {
        TemplateChooserActivity activity = (TemplateChooserActivity) owner;
        ProofCameraConfig config = (ProofCameraConfig) source;
        String sessionName = (String) extra;
        try {
            SessionManager session = new SessionManager(activity);
            session.createFromTemplateHost(config, sessionName, "guided");
            session.setSubjectFields(visitor.fields);
            ArrayList<String> titles = new ArrayList<>(session.stepTitles);
            ArrayList<String> hints = new ArrayList<>();
            for (int i = 0; i < session.getStepCount(); i++) {
                hints.add(session.getInstruction(i));
            }
            AnalyticsLogger.logEvent(activity, AnalyticsLogger.params("flow_mode", activity.flowMode, "session_mode", "guided",
                    "template_id", ProofTemplateRegistry.INSTANT_ID, "step_count", titles.size(), "existing_session", Boolean.FALSE),
                    "inspection_created");
            Intent intent = new Intent(activity, CaptureActivity.class);
            intent.putExtra("extra_session_id", session.getSessionId());
            intent.putExtra("extra_session_name", sessionName);
            intent.putExtra("extra_session_mode", "guided");
            intent.putExtra("extra_template_id", ProofTemplateRegistry.INSTANT_ID);
            intent.putStringArrayListExtra("extra_session_steps", titles);
            intent.putStringArrayListExtra("extra_step_hints", hints);
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, R.string.capture_save_failed, Toast.LENGTH_LONG).show();
        }
    }

    /** Kind 7: owner is the page settings, source the header/footers by view id, extra the view. */
    @Override
    public void addItem(ChunkEntry item) {
        if (!(item instanceof UnknownRecord) || ((UnknownRecord) item).sid != 0x1AA) {
            return;
        }
        byte[] data = ((UnknownRecord) item).rawData;
        if (data == null || data.length < 16) {
            return;
        }
        HeaderFooterRecord headerFooter = (HeaderFooterRecord) ((java.util.Map) source).get(ByteKey.of(java.util.Arrays.copyOfRange(data, 0, 16)));
        if (headerFooter != null) {
            ((CustomViewSettings) extra).records.add(headerFooter);
            ((PageSettingsBlock) owner).headerFooters.remove(headerFooter);
        }
    }
}
