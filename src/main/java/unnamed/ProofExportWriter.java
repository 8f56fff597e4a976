/*
 * Acts as a multi-role holder: its kind value decides which methods apply, and each role reads the
 * five Object slots in its own layout. In the proof export role it copies proof images, originals
 * and rewritten metadata into an export folder, hashing each one into a shared file list. It also
 * builds session and manifest JSON and passes report rows to a report generator, with helpers that
 * draw cover, per-proof and summary pages onto an A4 PDF. Other roles build audio, output or
 * request objects from slot values, assemble objects from providers, keep a sorted timeline of
 * subtitle events and cues, and wire or release a capture pipeline or a dual-camera output.
 * Callers may use only the methods that match the constructor they chose, because every method
 * casts the slots to the types that role stores.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.hardware.camera2.CameraCharacteristics;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import com.velretor.photoflowinspector.proofcamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backs several unrelated roles; {@link #kind} selects the role and the Object slots hold that
 * role's state. For the proof export role (kind 8) the slots are: context, export folder, file
 * resolver, date formatter and proof label.
 */
public final class ProofExportWriter implements InstanceSource, CueTimeline, InstanceFactory
{
    public static int counter;
    /**
     * Chosen once by the constructor and never changed; get() and toString() switch on it, and
     * every other method assumes the slot layout of the role it serves.
     */
    public final int kind;
    /**
     * The five slots below hold different types per role, for example the export folder in the
     * export role, the HTTP method in the request role and the sorted event times in the timeline
     * role, so their names do not describe their contents.
     */
    public Object second;
    public Object third;
    public Object first;
    public Object fourth;
    public Object fifth;

    /**
     * The A4 page size in PDF points; every page built here uses it, and the margins and cut-offs
     * in the drawing methods are measured against it.
     */
    private static final int A4_WIDTH = 595;
    private static final int A4_HEIGHT = 842;

    /**
     * Request role (kind 10): starts with method GET and a fresh header builder in third, so
     * setMethod, putHeader and removeHeader work without further setup.
     */
    public ProofExportWriter()
    {
        kind = 10;
        second = "GET";
        third = new HeaderBuilder(29);
    }

    /**
     * Sets only the role; every slot stays null until the caller fills the ones that role's
     * builder method checks.
     */
    public ProofExportWriter(int kind)
    {
        this.kind = kind;
    }

    public ProofExportWriter(CameraRef camera, CameraRef secondaryCamera, SurfaceProcessorRef processor)
    {
        kind = 4;
        second = camera;
        third = secondaryCamera;
        first = processor;
    }

    /**
     * Export role (kind 8): first is the Context used for resources and local-root checks, second
     * is the folder that deleteRecursively is confined to, third resolves each item's photo file,
     * fourth formats dates for display, and fifth is the label printed on each proof page.
     */
    public ProofExportWriter(Context context, File rootDir, File exportDir, CacheFileResolver fileStore, DeferredAction formatter, String proofLabel)
    {
        kind = 8;
        first = context;
        second = exportDir;
        third = fileStore;
        fourth = formatter;
        fifth = proofLabel;
    }

    public ProofExportWriter(String providerAuthority, String providerPackage, String query, List certificates)
    {
        kind = 6;
        // Authority, package and certificate list are required, and a null value throws here; the
        // query may be null.
        Objects.requireNonNull(providerAuthority);
        first = providerAuthority;
        Objects.requireNonNull(providerPackage);
        second = providerPackage;
        third = query;
        Objects.requireNonNull(certificates);
        fourth = certificates;
        // Identifier that joins the three strings with dashes, for example authority a, package b
        // and query q give a-b-q.
        fifth = providerAuthority + "-" + providerPackage + "-" + query;
    }

    /**
     * Timeline role (kind 12): the styles map is wrapped read-only, while the regions and images
     * maps are kept as passed and looked up by cuesAt.
     */
    public ProofExportWriter(TimedTextNode root, HashMap styles, HashMap regions, HashMap images)
    {
        kind = 12;
        first = root;
        fourth = regions;
        fifth = images;
        third = Collections.unmodifiableMap(styles);
        // A TreeSet sorts the event times and drops duplicates, so times gathered as 0, 500, 500,
        // 1000 become the array [0, 500, 1000], which the binary search in nextEventIndex needs.
        TreeSet<Long> eventTimes = new TreeSet<>();
        int index = 0;
        root.collectEventTimes(eventTimes, false);
        long[] times = new long[eventTimes.size()];
        Iterator<Long> iterator = eventTimes.iterator();
        while (iterator.hasNext())
        {
            times[index] = iterator.next();
            index++;
        }
        second = times;
    }

    /**
     * Provider role: the slots hold providers that get() reads when it assembles its result for
     * the kind given here.
     */
    public ProofExportWriter(ProviderRef firstProvider, ProviderRef secondProvider, LazyRef thirdProvider,
        ProviderRef fourthProvider, ProviderRef fifthProvider, int kind)
    {
        this.kind = kind;
        first = firstProvider;
        second = secondProvider;
        third = thirdProvider;
        fourth = fourthProvider;
        fifth = fifthProvider;
    }

    /**
     * Capture role (kind 7): builds a capture node and a processing node and wires them through
     * sinks. Must run on the main thread, and the config must carry an option unpacker.
     */
    public ProofExportWriter(CaptureConfig config, Size size, CameraCharacteristics characteristics, boolean noMetadata)
    {
        kind = 7;
        Threads.checkMainThread();
        first = config;
        OptionUnpacker unpacker = (OptionUnpacker) config.retrieveOption(ConfigKeys.OPTION_UNPACKER, null);
        if (unpacker == null)
        {
            String description = config.toString();
            Errors.missingOption("Implementation is missing option unpacker for ",
                    (String) config.retrieveOption(TargetKeys.TARGET_NAME, description));
            throw null;
        }
        CaptureBundleBuilder bundleBuilder = new CaptureBundleBuilder();
        // The unpacker fills the bundle builder from the config, and the built bundle is kept in
        // second.
        unpacker.unpack(config, bundleBuilder);
        second = bundleBuilder.build();
        // A fresh node has no request and no bypass reader yet; the state check further down
        // relies on its input spec and reader also being unset.
        CaptureNode node = new CaptureNode();
        node.activeRequest = null;
        node.bypassReader = null;
        third = node;
        IoExecutor defaultExecutor = CameraExecutors.ioExecutor();
        Executor executor = (Executor) config.retrieveOption(ExecutorKeys.OPTION_IO_EXECUTOR, defaultExecutor);
        Objects.requireNonNull(executor);
        ProcessingNode processingNode = new ProcessingNode(executor, characteristics);
        fourth = processingNode;
        ArrayList formats = new ArrayList<>();
        // A non-zero output-format option asks for two formats, which later creates a second image
        // reader. Otherwise one format is chosen: an explicit buffer format first, then one of two
        // recognised image formats, with 256 as the default when neither applies.
        if (((Integer) config.retrieveOption(CaptureFormatOptions.OPTION_OUTPUT_FORMAT, Integer.valueOf(0))).intValue() != 0)
        {
            formats.add(Integer.valueOf(32));
            formats.add(Integer.valueOf(256));
        }
        else
        {
            Integer bufferFormat = (Integer) config.retrieveOption(CaptureConfig.OPTION_BUFFER_FORMAT, null);
            int format;
            if (bufferFormat != null)
            {
                format = bufferFormat;
            }
            else
            {
                Integer imageFormat = (Integer) config.retrieveOption(CaptureFormatOptions.OPTION_IMAGE_FORMAT, null);
                format = imageFormat != null && imageFormat.intValue() == 4101 ? 4101
                        : imageFormat != null && imageFormat.intValue() == 32 ? 32 : 256;
            }
            formats.add(Integer.valueOf(format));
        }
        int inputFormat = config.inputFormat();
        // A custom reader provider is rejected outright.
        if (config.retrieveOption(CaptureConfig.OPTION_READER_PROVIDER, null) != null)
        {
            Errors.unsupported();
            throw null;
        }
        EdgeSink requestSink = new EdgeSink();
        EdgeSink errorSink = new EdgeSink();
        CaptureInputSpec inputSpec = new CaptureInputSpec(size, inputFormat, formats, noMetadata, requestSink, errorSink);
        fifth = inputSpec;
        // Fails if the node was already given an input spec or reader, so one node cannot be set
        // up twice.
        Checks.checkState("CaptureNode does not support recreation yet.",
                (CaptureInputSpec) node.inputSpec == null && (SafeReaderProxy) node.primaryReader == null);
        node.inputSpec = inputSpec;
        NodeCallback nodeCallback = new NodeCallback(0, node);
        // More than one output format needs a second image reader.
        int hasSecondary;
        if (formats.size() > 1)
        {
            hasSecondary = 1;
        }
        else
        {
            hasSecondary = 0;
        }
        MetadataImageReader secondaryReader;
        CaptureCallback secondaryCallback;
        ImageReaderProxy primaryReader;
        CaptureCallback primaryCallback;
        NodeListener requestListener;
        // With metadata, each reader's callback is combined with the node callback so capture
        // results reach both; each reader is created with a queue depth of 4.
        if (!noMetadata)
        {
            if (hasSecondary != 0)
            {
                int width = size.getWidth();
                int height = size.getHeight();
                MetadataImageReader jpegReader = new MetadataImageReader(width, height, 256, 4);
                primaryCallback = CallbackCombiner.combine(nodeCallback, jpegReader.callback);
                int secondaryWidth = size.getWidth();
                int secondaryHeight = size.getHeight();
                secondaryReader = new MetadataImageReader(secondaryWidth, secondaryHeight, 32, 4);
                secondaryCallback = CallbackCombiner.combine(nodeCallback, secondaryReader.callback);
                primaryReader = jpegReader;
            }
            else
            {
                int width = size.getWidth();
                int height = size.getHeight();
                MetadataImageReader reader = new MetadataImageReader(width, height, inputFormat, 4);
                primaryReader = reader;
                primaryCallback = CallbackCombiner.combine(nodeCallback, reader.callback);
                secondaryCallback = null;
                secondaryReader = null;
            }
            requestListener = new NodeListener(node, 0);
        }
        else
        {
            // Without metadata a plain reader is wrapped and also kept as the node's bypass
            // reader, and listener mode 1 is used instead of mode 0.
            primaryReader = new NoMetadataReader(ReaderFactory.create(size.getWidth(), size.getHeight(), inputFormat, 4));
            node.bypassReader = primaryReader;
            requestListener = new NodeListener(node, 1);
            primaryCallback = nodeCallback;
            secondaryCallback = null;
            secondaryReader = null;
        }
        inputSpec.primaryCallback = primaryCallback;
        if (hasSecondary != 0 && secondaryCallback != null)
        {
            inputSpec.secondaryCallback = secondaryCallback;
        }
        // The primary reader's surface becomes the input surface, and may be set only once; new
        // images from the reader go to the node on the main executor.
        Surface surface = primaryReader.getSurface();
        Objects.requireNonNull(surface);
        Checks.checkState("The surface is already set.", inputSpec.surface == null);
        inputSpec.surface = new ImmediateSurfaceRef(surface, size, inputFormat);
        node.primaryReader = new SafeReaderProxy(primaryReader);
        primaryReader.setListener(new ReaderListener(6, node), CameraExecutors.mainExecutor());
        // The secondary surface and reader are wired only in the two-format case, and only if a
        // secondary reader was created.
        if (hasSecondary != 0 && secondaryReader != null)
        {
            Surface secondarySurface = secondaryReader.getSurface();
            Checks.checkState("The secondary surface is already set.", inputSpec.secondarySurface == null);
            inputSpec.secondarySurface = new ImmediateSurfaceRef(secondarySurface, size, inputFormat);
            node.secondaryReader = new SafeReaderProxy(secondaryReader);
            secondaryReader.setListener(new ReaderListener(6, node), CameraExecutors.mainExecutor());
        }
        // Request and error sinks feed the capture node; the output sinks below forward the node's
        // results into the processing node, mode 0 for packets and mode 1 for errors.
        requestSink.consumer = requestListener;
        errorSink.consumer = new NodeListener(node, 2);
        EdgeSink outputSink = new EdgeSink();
        EdgeSink outputErrorSink = new EdgeSink();
        CaptureOutputSpec outputSpec = new CaptureOutputSpec(outputSink, outputErrorSink, inputFormat, formats);
        node.outputSpec = outputSpec;
        processingNode.inputSpec = outputSpec;
        outputSink.consumer = new NodeInputConsumer(processingNode, 0);
        outputErrorSink.consumer = new NodeInputConsumer(processingNode, 1);
        processingNode.packetConverter = new PacketConverter(22);
        QuirkSet quirks = processingNode.quirks;
        processingNode.encodeStep = new TaggedHolder(quirks, 9);
        processingNode.firstImageStep = new ImageStep();
        processingNode.diskStep = new DiskWriter(0);
        processingNode.bitmapEncoder = new BitmapEncoder(20);
        processingNode.resultConverter = new ResultConverter(20);
        processingNode.secondImageStep = new ImageStep();
        // The bitmap decoding step is added only for input format 35 or when the processing node
        // reports it needs bitmaps.
        if (inputFormat == 35 || processingNode.needsBitmap)
        {
            processingNode.bitmapStep = new BitmapDecoder(20);
        }
    }

    /**
     * Audio role (kind 5): third keeps the initial format for comparison, fifth starts equal to it
     * and holds the running result, and fourth counts pending format updates for applyFormat.
     */
    public ProofExportWriter(SourceConfig sourceConfig, AudioInput audioInput, SerialRunner runner, AudioFormatInfo initialFormat)
    {
        kind = 5;
        first = audioInput;
        second = runner;
        third = initialFormat;
        fifth = initialFormat;
        fourth = new AtomicInteger();
    }

    public ProofExportWriter(boolean unused)
    {
        kind = 10;
    }

    /**
     * Collects the localized report rows and passes them with the proofs, export folder and group
     * name to the report generator, which returns the written report file.
     */
    public File buildReportFile(ArrayList<MediaItem> proofs, File exportDir, String exportId,
        Date createdAt, String packageFileName) throws IOException
    {
        DeferredAction formatter = (DeferredAction) fourth;

        if ("proofcamera".equalsIgnoreCase("proofcamera".toLowerCase()))
        {
            ArrayList<String> reportRows = new ArrayList<>();
            // Each row reads its text from string resources by key and falls back to the English
            // text given here when the key has no resource.
            reportRows.add(localizedString("proof_report_record", "PhotoProof evidence record"));
            reportRows.add(localizedString("proof_report_app", "App") + ": Proof Camera");
            reportRows.add(localizedString("proof_report_export_id", "Export ID") + ": " + exportId);
            reportRows.add(localizedString("proof_report_created", "Created")
                    + ": " + formatter.format(createdAt)
                    + " (" + formatIsoDate(createdAt) + ")");
            reportRows.add(localizedString("proof_report_proof_items", "Proof items") + ": " + proofs.size());
            reportRows.add(localizedString("proof_report_session", "Group") + ": " + resolveGroupName(proofs));
            reportRows.add(localizedString("proof_report_integrity", "Integrity")
                    + ": "
                    + localizedString("proof_report_integrity_value",
                    "SHA-256 hashes and digitally signed manifest"));
            reportRows.add(localizedString("proof_report_signed_manifest",
                    "Digitally signed manifest included"));
            reportRows.add(localizedString("proof_report_signed_manifest_body",
                    "The signed manifest confirms which files belong to this package."));
            reportRows.add(localizedString("proof_report_validation", "Validation")
                    + ": https://validator.example/validate");
            reportRows.add(localizedString("proof_report_package_file", "Package file")
                    + ": " + packageFileName);
            reportRows.add(localizedString("proof_report_practical_sha",
                    "SHA-256 detects changes after export. Proof ID links each photo to its metadata and report."));
            reportRows.add(localizedString("proof_report_practical_validation",
                    "Validation is free in a browser and does not require Proof Camera. The ZIP is checked locally."));
            reportRows.add(localizedString("proof_report_keep_unchanged",
                    "Keep the complete ZIP package unchanged for validation."));

            // The report generator receives the same context, proof label, date formatter and file
            // resolver that the export role keeps in its slots.
            ProofReport modernReport = new ProofReport(
                    (Context) first,
                    (String) fifth,
                    formatter,
                    (CacheFileResolver) third,
                    false
            );
            return modernReport.generate(
                    proofs,
                    exportDir,
                    resolveGroupName(proofs),
                    reportRows,
                    this::localizedString
            );
        }

        File file = new File(exportDir, "proof_report.pdf");
        PdfDocument document = new PdfDocument();
        try
        {
            drawCoverPage(document, proofs, exportId, createdAt);

            final int coverPageNumber = 1;
            int nextPageNumber = coverPageNumber + 1;
            for (int index = 0; index < proofs.size(); index++)
            {
                MediaItem item = proofs.get(index);
                drawProofPage(document, nextPageNumber, item, index + 1, proofs.size());
                nextPageNumber++;
                nextPageNumber += PdfReportWriter2.writeReportPages(document,
                        nextPageNumber, item, localizedString("proof_report_media_note", "Note"));
            }

            drawSummaryPage(document, nextPageNumber, proofs, exportId, createdAt, packageFileName);

            try (FileOutputStream fileOutputStream = new FileOutputStream(file))
            {
                document.writeTo(fileOutputStream);
            }
        }
        finally
        {
            document.close();
        }
        return file;
    }

    /**
     * Copies each proof image, any existing original and a regenerated metadata file into the
     * export folder. Each is added to exportedFiles and to the files list, and one JSON object per
     * proof is built. Returns null, not a partial array, as soon as a proof image or metadata file
     * is not local, so callers must handle null.
     */
    public JSONArray buildProofsJson(ArrayList<MediaItem> proofs, File exportDir,
        ArrayList<File> exportedFiles, JSONArray files) throws IOException, NoSuchAlgorithmException, JSONException
    {
        // One JSON object per proof, in list order; copied files are appended to both
        // exportedFiles and files as a side effect.
        JSONArray array = new JSONArray();
        final int length = proofs.size();
        for (int index = 0; index < length; index++)
        {
            MediaItem item = proofs.get(index);
            File photoFile = ((CacheFileResolver) third).resolveFile(item);
            File originalFile = item.originalFile;
            String proofId = item.proofId;
            String proofFileName = photoFile.getName();
            // Each proof image goes under proofs/ in the export folder and keeps its file name, so
            // two proofs whose files share a name overwrite each other.
            File proofExportFile = new File(new File(exportDir, "proofs"), proofFileName);
            // exportFile skips non-local sources with only a log entry, so a proof image that was
            // not copied ends the export here.
            int exportedBefore = exportedFiles.size();
            exportFile(photoFile, proofExportFile, exportedFiles, files, exportDir);
            if (exportedFiles.size() == exportedBefore)
            {
                return null;
            }

            JSONObject jsonItem = new JSONObject();
            File metadataFile = item.metadataFile;

            jsonItem.put("proofId", proofId);
            // The proof id is written under both a camelCase and a snake_case key.
            jsonItem.put("proof_id", proofId);
            jsonItem.put("imageFileName", proofExportFile.getName());
            jsonItem.put("imageRelativePath", ProofExportWriter.relativePath(exportDir, proofExportFile));
            jsonItem.put("imageSha256", FileHashes.hash(proofExportFile));
            // Missing capture time or group name is written as JSON null rather than left out, so
            // each object has the same keys.
            jsonItem.put("capturedAt", item.hasCapturedAt ? formatIsoDate(item.capturedAt) : JSONObject.NULL);
            jsonItem.put("groupName", item.groupName != null ? item.groupName : JSONObject.NULL);

            Annotation note = item.note;
            if (note != null)
            {
                jsonItem.put("mediaNote", note.toJson());
            }
            
            // Originals go under originals/ and are hashed after copying; when there is no
            // original, the three original keys are JSON null.
            if (originalFile.exists())
            {
                File originalExportFile = new File(new File(exportDir, "originals"), originalFile.getName());
                exportFile(originalFile, originalExportFile, exportedFiles, files, exportDir);

                jsonItem.put("originalFileName", originalExportFile.getName());
                jsonItem.put("originalRelativePath",
                        ProofExportWriter.relativePath(exportDir, originalExportFile));
                jsonItem.put("originalSha256", FileHashes.hash(originalExportFile));
            }
            else
            {
                jsonItem.put("originalFileName", JSONObject.NULL);
                jsonItem.put("originalRelativePath", JSONObject.NULL);
                jsonItem.put("originalSha256", JSONObject.NULL);
            }
            
            // The metadata is not copied byte for byte; MetadataWriter rebuilds it with the
            // original's and the exported proof's file names, and the result is written as JSON
            // indented by two spaces.
            if (metadataFile != null && metadataFile.exists())
            {
                File metadataExportFile = new File(new File(exportDir, "metadata"), metadataFile.getName());
                String originalFileName = originalFile.getName();
                String proofExportFileName = proofExportFile.getName();
                if (!metadataFile.exists() || !metadataFile.isFile() || !isLocalFile(metadataFile))
                {
                    Logger2.error(StringUtils.describe(metadataFile,
                            "Metadata file is not a local ProofCamera file: "));
                    return null;
                }

                ProofExportWriter.writeText(metadataExportFile,
                        MetadataWriter.build(metadataFile, originalFileName, proofExportFileName).toString(2));
                exportedFiles.add(metadataExportFile);
                ProofExportWriter.addFileEntry(files, exportDir, metadataExportFile);

                jsonItem.put("metadataFileName", metadataExportFile.getName());
                jsonItem.put("metadataRelativePath", ProofExportWriter.relativePath(exportDir, metadataExportFile));
                jsonItem.put("metadataSha256", FileHashes.hash(metadataExportFile));
            }
            else
            {
                jsonItem.put("metadataFileName", JSONObject.NULL);
                jsonItem.put("metadataRelativePath", JSONObject.NULL);
                jsonItem.put("metadataSha256", JSONObject.NULL);
            }
            
            array.put(jsonItem);
        }

        return array;
    }

    /**
     * Builds the session record entirely from the proof list, with the export id used as the
     * session id; no files are read or written.
     */
    public static JSONObject buildSessionJson(ArrayList<MediaItem> proofs, String exportId, Date createdAt)
            throws JSONException
    {
        JSONObject sessionJson = new JSONObject();
        sessionJson.put("session_id", exportId);
        sessionJson.put("session_name", "Proof Camera Export");
        sessionJson.put("session_mode", "proof_camera");
        // The creation time is written both as epoch milliseconds and as an ISO string.
        sessionJson.put("created_at_unix_ms", createdAt.getTime());
        sessionJson.put("created_at_iso", formatIsoDate(createdAt));
        sessionJson.put("proof_count", proofs.size());

        JSONArray proofsJson = new JSONArray();
        final int length = proofs.size();
        for (int index = 0; index < length; index++)
        {
            MediaItem item = proofs.get(index);
            JSONObject proofJson = new JSONObject();
            proofJson.put("proof_id", item.proofId);
            proofJson.put("captured_at", item.hasCapturedAt ? formatIsoDate(item.capturedAt) : JSONObject.NULL);
            proofJson.put("group_id", item.groupId != null ? item.groupId : JSONObject.NULL);
            proofJson.put("group_name", item.groupName != null ? item.groupName : JSONObject.NULL);
            Annotation note = item.note;
            if (note != null)
            {
                proofJson.put("mediaNote", note.toJson());
            }
            proofsJson.put(proofJson);
        }
        sessionJson.put("proofs", proofsJson);
        return sessionJson;
    }

    /**
     * Hashes the session file, so the session JSON must be written to disk before this is called,
     * and any later change to that file breaks the match.
     */
    public JSONObject buildManifestJson(String exportId, Date createdAt, File sessionFile)
            throws IOException, NoSuchAlgorithmException, JSONException
    {
        JSONObject manifest = new JSONObject();
        manifest.put("manifest_version", 3);
        manifest.put("export_id", exportId);
        manifest.put("exported_at_unix_ms", createdAt.getTime());
        manifest.put("exported_at_iso", formatIsoDate(createdAt));
        manifest.put("session_id", exportId);
        manifest.put("session_name", "Proof Camera Export");
        manifest.put("session_mode", "proof_camera");
        manifest.put("session_created_at_unix_ms", createdAt.getTime());
        manifest.put("session_json_sha256", FileHashes.hash(sessionFile));
        manifest.put("template_id", "proof_camera");
        Context context = (Context) first;
        manifest.put("template_name", context.getString(R.string.proof_camera_title));
        manifest.put("template_flavor_id", "proofcamera");
        manifest.put("template_source", "proof_camera");
        // Linked session fields and subject fields are always present, as empty values.
        manifest.put("linked_session_id", "");
        manifest.put("linked_session_relation", "");
        manifest.put("subject_fields", new JSONObject());

        JSONObject export = new JSONObject();
        export.put("exported_at_epoch_ms", createdAt.getTime());
        export.put("product", "proof_camera");
        export.put("package_name", context.getPackageName());
        export.put("version_name", "2.0.0");
        export.put("version_code", 131);
        manifest.put("export_metadata", export);
        return manifest;
    }

    /**
     * Copies one file into the export only if it exists, is a regular file and lies under one of
     * the app's local roots; otherwise it logs and returns without adding anything, so callers
     * detect a skip by comparing list sizes.
     */
    public void exportFile(File sourceFile, File targetFile, ArrayList<File> exportedFiles,
        JSONArray files, File exportDir) throws IOException, NoSuchAlgorithmException, JSONException
    {
        if (!sourceFile.exists() || !sourceFile.isFile() || !isLocalFile(sourceFile))
        {
            Logger2.error(StringUtils.describe(sourceFile,
                    "Package file is not a local ProofCamera file: "));
            return;
        }

        ProofExportWriter.copyFile(sourceFile, targetFile);
        exportedFiles.add(targetFile);
        ProofExportWriter.addFileEntry(files, exportDir, targetFile);
    }

    /**
     * Each entry records name, path relative to the export folder, size and SHA-256; the hash is
     * taken from the copied file, not from the source.
     */
    public static void addFileEntry(JSONArray files, File exportDir, File file)
            throws IOException, NoSuchAlgorithmException, JSONException
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", file.getName());
        jsonObject.put("relative_path", ProofExportWriter.relativePath(exportDir, file));
        jsonObject.put("size_bytes", file.length());
        jsonObject.put("sha256", FileHashes.hash(file));
        files.put(jsonObject);
    }

    /**
     * Canonical paths resolve links and dot segments before comparing. For example, export folder
     * /x/exp and file /x/exp/proofs/a.jpg give proofs/a.jpg; the folder itself gives its own name;
     * any other path logs and returns null.
     */
    public static String relativePath(File exportDir, File file) throws IOException
    {
        String exportDirPath = exportDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();

        if (filePath.equals(exportDirPath))
        {
            return file.getName();
        }

        // The separator is appended so that a sibling such as /x/export2 is not taken to be inside
        // /x/exp.
        if (filePath.startsWith(TextBuilders.startingWith(exportDirPath).append(File.separator).toString()))
        {
            String relativePath = filePath.substring(exportDirPath.length() + 1);
            // Separators become forward slashes so stored paths look the same on any platform.
            return relativePath.replace(File.separatorChar, '/');
        }

        Logger2.error(StringUtils.describe(file,
                "File is outside ProofCamera export root: "));
        return null;
    }

    /**
     * Creates a new formatter on every call because SimpleDateFormat is not thread-safe; it uses
     * the default time zone, and Z writes the offset as a sign and four digits.
     */
    public static String formatIsoDate(Date date)
    {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(date);
    }

    public static void copyFile(File sourceFile, File targetFile) throws IOException
    {
        File parent = targetFile.getParentFile();
        // If the parent folder cannot be created the copy is skipped after logging; no exception
        // is thrown.
        if (parent != null && !parent.exists() && !parent.mkdirs())
        {
            Logger2.error(StringUtils.describe(parent,
                    "Could not create directory: "));
            return;
        }

        // Overwrites an existing target and keeps the source's modification time.
        Files.copy(sourceFile.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        targetFile.setLastModified(sourceFile.lastModified());
    }

    /**
     * Truncates any existing file and writes the content as UTF-8; like copyFile, it only logs and
     * returns when the parent folder cannot be created.
     */
    public static void writeText(File file, String content) throws IOException
    {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs())
        {
            Logger2.error(StringUtils.describe(parent,
                    "Could not create directory: "));
            return;
        }

        try (FileOutputStream fileOutputStream = new FileOutputStream(file, false))
        {
            fileOutputStream.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Draws the cover as page number 1: a title, a fixed block of export facts, then one row per
     * proof until the page runs out.
     */
    public void drawCoverPage(PdfDocument pdfDocument, ArrayList<MediaItem> proofs, String exportId,
        Date createdAt)
    {
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(ProofExportWriter.A4_WIDTH, ProofExportWriter.A4_HEIGHT, 1).create();

        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        DeferredAction formatter = (DeferredAction) fourth;

        Paint titlePaint = ProofExportWriter.createPaint(28f, true, Color.rgb(24, 29, 39));
        Paint bodyPaint = ProofExportWriter.createPaint(13f, false, Color.rgb(79, 88, 103));
        Paint headerPaint = ProofExportWriter.createPaint(11f, true, Color.rgb(34, 42, 55));

        // y is the text baseline in points from the top, and each step below moves it down by a
        // line's height.
        int y = 64;

        canvas.drawText(((Context) first).getString(R.string.proof_camera_title), 48, y, titlePaint);

        y += 34;
        canvas.drawText(localizedString("proof_report_record", "PhotoProof it\u2122 evidence record"), 48, y, bodyPaint);

        y += 34;
        canvas.drawText(localizedString("proof_report_created", "Created") + ": " + formatIsoDate(createdAt), 48, y, bodyPaint);

        y += 22;
        canvas.drawText(localizedString("proof_report_proofs", "Proofs") + ": " + proofs.size(), 48, y, bodyPaint);

        y += 22;
        canvas.drawText(localizedString("proof_report_group", "Proof Group") + ": " + resolveGroupName(proofs), 48, y, bodyPaint);

        y += 22;
        canvas.drawText(localizedString("proof_report_export_id", "Export ID")
                + ": " + exportId, 48, y, bodyPaint);

        y += 22;
        canvas.drawText(localizedString("proof_report_integrity_protection", "Integrity protection") + ": " + localizedString("proof_report_integrity_value", "SHA-256 hashes and digitally signed manifest"), 48, y, bodyPaint);

        y += 22;
        canvas.drawText(localizedString("proof_report_verify", "Verify this Proof Package") + ":", 48, y, headerPaint);

        y += 20;
        canvas.drawText("https://validator.example/validate", 48, y, bodyPaint);

        y += 36;

        for (MediaItem item : proofs)
        {
            // Rows stop once the baseline passes 770, which is 72 points above the bottom edge;
            // later proofs are not listed on the cover.
            if (y > ProofExportWriter.A4_HEIGHT - 72)
            {
                break;
            }

            int left = 48;
            String fileName = item.proofId;
            canvas.drawText(fileName, left, y, headerPaint);
            String capturedAt = formatter.format(item.capturedAt);
            // The date column starts at 170 or 12 points after the proof id, whichever is further
            // right. For example, an id 100 points wide gives max(170, 160) = 170; if the date
            // would pass the right margin at 547, it moves to its own line under the id.
            float xOffset = Math.max(170f, left + headerPaint.measureText(fileName) + 12f);
            if (xOffset + bodyPaint.measureText(capturedAt) <= ProofExportWriter.A4_WIDTH - 48)
            {
                canvas.drawText(capturedAt, xOffset, y, bodyPaint);
            }
            else
            {
                y += 18;
                canvas.drawText(capturedAt, left, y, bodyPaint);
            }
            y += 20;
        }

        pdfDocument.finishPage(page);
    }

    /**
     * Draws one proof: id with an index/total counter, capture time, proof label, group and
     * location lines, then the photo scaled to fill the rest of the page.
     */
    public void drawProofPage(PdfDocument pdfDocument, int pageNumber, MediaItem item,
        int index, int total) throws IOException
    {
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(ProofExportWriter.A4_WIDTH, ProofExportWriter.A4_HEIGHT, pageNumber).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        Canvas canvas = page.getCanvas();

        Paint titlePaint = ProofExportWriter.createPaint(18f, true, Color.rgb(24, 29, 39));
        Paint bodyPaint = ProofExportWriter.createPaint(12f, false, Color.rgb(79, 88, 103));
        Paint accentPaint = ProofExportWriter.createPaint(12f, true, Color.rgb(28, 132, 62));

        float y = 58;
        canvas.drawText(item.proofId, 48, y, titlePaint);

        canvas.drawText(index + "/" + total, 500, y, bodyPaint);

        y += 24;
        canvas.drawText(((DeferredAction) fourth).format(item.capturedAt), 48, y, bodyPaint);

        String localizedTitle = (String) fifth;
        y += 22;
        canvas.drawText(localizedTitle, 48, y, accentPaint);

        y += 22;
        String groupName = item.groupName;
        if (groupName != null)
        {
            canvas.drawText(groupName, 48, y, bodyPaint);
            y += 20;
        }

        // Each location line may wrap; y advances by 18 points per drawn line.
        for (String locationLine : buildLocationLines(item))
        {
            y = drawWrappedText(canvas, locationLine, y, 18f, bodyPaint);
        }
        
        File photoFile = ((CacheFileResolver) third).resolveFile(item);

        Bitmap bitmap = null;

        // The first decode reads only the image size, so the subsampling factor can be chosen
        // before any pixels are loaded.
        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        boundsOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoFile.getAbsolutePath(), boundsOptions);

        if (boundsOptions.outWidth > 0 && boundsOptions.outHeight > 0)
        {
            int sampleSize = 1;
            // The factor doubles while half of either side is still at least 1400. For example,
            // 6000x4000 goes to 2 (3000 is at least 1400), then to 4 (1500 is at least 1400), and
            // stops because 750 is not, so about 1500x1000 is decoded.
            while (boundsOptions.outWidth / (sampleSize * 2) >= 1400
                    || boundsOptions.outHeight / (sampleSize * 2) >= 1400)
            {
                sampleSize *= 2;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            // RGB_565 uses two bytes per pixel, half the memory of the default config; the image
            // has no alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);

            if (bitmap != null)
            {
                int maxDimension = Math.max(bitmap.getWidth(), bitmap.getHeight());
                // Inexact subsampling can still leave a side above 1400, so the image is scaled
                // down exactly. For example, 1500x1000 scales by 1400/1500 to 1400x933, and
                // Math.max keeps each side at least 1 pixel.
                if (maxDimension > 1400)
                {
                    float pdfScale = 1400f / maxDimension;
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            Math.max(1, Math.round(bitmap.getWidth() * pdfScale)),
                            Math.max(1, Math.round(bitmap.getHeight() * pdfScale)),
                            true
                    );
                    // createScaledBitmap can return the same object, and recycling it then would
                    // destroy the bitmap that is about to be drawn.
                    if (scaledBitmap != bitmap)
                    {
                        bitmap.recycle();
                    }
                    bitmap = scaledBitmap;
                }
            }
        }

        if (bitmap != null)
        {
            try
            {
                // The image box runs from the side margins and just below the text down to 72
                // points above the bottom.
                RectF imageBounds = new RectF(48, y + 8, ProofExportWriter.A4_WIDTH - 48, ProofExportWriter.A4_HEIGHT - 72);

                float bitmapAspect = bitmap.getWidth() / (float) bitmap.getHeight();
                float boundsAspect = imageBounds.width() / imageBounds.height();

                float drawWidth;
                float drawHeight;

                // A bitmap wider than the box in aspect ratio fills the box's width, and a taller
                // one fills its height; the leftover space is split evenly so the image sits
                // centred without distortion.
                if (bitmapAspect > boundsAspect)
                {
                    drawWidth = imageBounds.width();
                    drawHeight = drawWidth / bitmapAspect;
                }
                else
                {
                    drawHeight = imageBounds.height();
                    drawWidth = drawHeight * bitmapAspect;
                }

                float left = imageBounds.left + ((imageBounds.width() - drawWidth) / 2f);
                float top = imageBounds.top + ((imageBounds.height() - drawHeight) / 2f);

                RectF targetRect = new RectF(left, top, left + drawWidth, top + drawHeight);
                Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

                canvas.drawBitmap(bitmap, null, targetRect, imagePaint);
            }
            finally
            {
                // The bitmap is recycled even if drawing throws; a photo that could not be decoded
                // leaves a page with text only.
                bitmap.recycle();
            }
        }

        pdfDocument.finishPage(page);
    }

    /**
     * Draws the closing page at the page number given, with a title, the export facts as label
     * rows, the verification notes, and a footer rule with the page number.
     */
    public void drawSummaryPage(PdfDocument pdfDocument, int pageNumber, ArrayList<MediaItem> proofs,
        String exportId, Date createdAt, String packageFileName)
    {
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(ProofExportWriter.A4_WIDTH, ProofExportWriter.A4_HEIGHT, pageNumber).create();

        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        Canvas canvas = page.getCanvas();

        Paint titlePaint = ProofExportWriter.createPaint(26f, true, Color.rgb(24, 29, 39));
        Paint bodyPaint = ProofExportWriter.createPaint(12f, false, Color.rgb(79, 88, 103));
        Paint labelPaint = ProofExportWriter.createPaint(12f, true, Color.rgb(34, 42, 55));
        Paint accentPaint = ProofExportWriter.createPaint(12f, true, Color.rgb(28, 132, 62));
        Paint smallPaint = ProofExportWriter.createPaint(11f, false, Color.rgb(79, 88, 103));

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.rgb(220, 224, 230));
        linePaint.setStrokeWidth(1f);

        float y = 64;
        int margin = 48;

        canvas.drawText(localizedString("proof_report_summary_title", "Proof Package Summary"), margin, y, titlePaint);

        y += 34;
        canvas.drawText(localizedString("proof_camera_subtitle", "If you can photograph it, you can prove it."), margin, y, bodyPaint);

        y += 42;
        canvas.drawText(localizedString("proof_report_signed_manifest", "Digitally signed manifest included"), margin, y, accentPaint);
        y += 24;
        y = drawWrappedText(canvas, localizedString("proof_report_signed_manifest_body", "The signed manifest confirms which files belong to this package."), y, 17f, bodyPaint);

        y += 28;
        y = drawLabelRow(canvas, y, localizedString("proof_report_app", "App"), "Proof Camera", labelPaint, bodyPaint);
        y = drawLabelRow(canvas, y, localizedString("proof_report_export_id", "Export ID"), valueOrNotAvailable(exportId), labelPaint, bodyPaint);
        y = drawLabelRow(canvas, y, localizedString("proof_report_created", "Created"), valueOrNotAvailable(formatIsoDate(createdAt)), labelPaint, bodyPaint);
        y = drawLabelRow(canvas, y, localizedString("proof_report_proof_items", "Proof items"), String.valueOf(proofs.size()), labelPaint, bodyPaint);
        y = drawLabelRow(canvas, y, localizedString("proof_report_session", "Group"), resolveGroupName(proofs), labelPaint, bodyPaint);
        y = drawLabelRow(canvas, y, localizedString("proof_report_integrity", "Integrity"), localizedString("proof_report_integrity_value", "SHA-256 hashes and digitally signed manifest"), labelPaint, bodyPaint);
        y = drawLabelRow(canvas, y, localizedString("proof_report_validation", "Validation"), "https://validator.example/validate", labelPaint, bodyPaint);
        y = drawLabelRow(canvas, y, localizedString("proof_report_package_file", "Package file"), valueOrNotAvailable(packageFileName), labelPaint, bodyPaint);

        y += 20;
        canvas.drawText(localizedString("proof_report_verify", "Verify this Proof Package") + ":", margin, y, labelPaint);
        y += 22;
        canvas.drawText("https://validator.example/validate", margin, y, bodyPaint);

        y += 28;
        y = drawWrappedText(canvas, localizedString("proof_report_practical_sha", "SHA-256 detects changes after export. Proof ID links each photo to its metadata and report."), y, 17f, bodyPaint);
        y += 8;
        drawWrappedText(canvas, localizedString("proof_report_practical_validation", "Validation is free in a browser and does not require Proof Camera. The ZIP is checked locally."), y, 17f, bodyPaint);

        // The footer rule sits 80 points above the bottom edge and the footer text 52 points above
        // it, below where the wrapped notes are expected to end.
        canvas.drawLine(margin, ProofExportWriter.A4_HEIGHT - 80, ProofExportWriter.A4_WIDTH - margin, ProofExportWriter.A4_HEIGHT - 80, linePaint);

        canvas.drawText(localizedString("proof_report_keep_unchanged", "Keep the complete ZIP package unchanged for validation."),
                margin, ProofExportWriter.A4_HEIGHT - 52, smallPaint);
        canvas.drawText(localizedString("proof_report_page", "Page") + " "
                + pageNumber, ProofExportWriter.A4_WIDTH - margin - 45, ProofExportWriter.A4_HEIGHT - 52, smallPaint);

        pdfDocument.finishPage(page);
    }

    /**
     * Labels start at x 48 and values at x 180; a value may be at most 365 points wide, so it ends
     * by 545, inside the right margin.
     */
    public static float drawLabelRow(Canvas canvas, float y, String label, String value,
        Paint labelPaint, Paint bodyPaint)
    {
        int labelX = 48;
        int valueX = 180;
        int maxWidth = 365;

        canvas.drawText(StringUtils.withSuffix(label, ":"), labelX, y, labelPaint);
        // Shorten the value with an ellipsis until it fits the column.
        String safeValue = value;
        // Characters are dropped from the end until the shortened text plus three dots fits; if
        // not even one character fits, only the three dots are drawn.
        if (!(bodyPaint.measureText(safeValue) <= maxWidth))
        {
            int end = safeValue.length();
            while (end > 0 && bodyPaint.measureText(safeValue.substring(0, end).concat("...")) > maxWidth)
            {
                end--;
            }
            if (end <= 0)
            {
                safeValue = "...";
            }
            else
            {
                safeValue = safeValue.substring(0, end).concat("...");
            }
        }
        canvas.drawText(safeValue, valueX, y, bodyPaint);

        // Rows are spaced 24 points apart; the returned value is the next row's baseline.
        return y + 24;
    }

    /**
     * Wraps text into lines at most 499 points wide, the page width less 48-point margins on both
     * sides, draws them from startY down, and returns the baseline after the last line. Blank text
     * draws nothing and returns startY.
     */
    public static float drawWrappedText(Canvas canvas, String text, float startY, float lineHeight, Paint paint)
    {
        int x = 48;
        int maxWidth = ProofExportWriter.A4_WIDTH - 96;
        float y = startY;

        List<String> lines = new ArrayList<>();
        String remaining = text.trim();

        while (!remaining.isEmpty())
        {
            // breakText counts how many leading characters fit; forcing at least 1 makes sure each
            // pass uses up some text, so the loop ends even if one glyph is wider than the line.
            int count = paint.breakText(remaining, true, maxWidth, null);
            if (count <= 0)
            {
                count = 1;
            }

            if (count >= remaining.length())
            {
                lines.add(remaining);
                break;
            }

            // Breaks at the last space at or before the fitting length. For example, hello world
            // foo with 8 fitting characters breaks at index 5, giving hello and leaving world foo;
            // with no usable space the word is cut at the fitting length.
            int breakPosition = remaining.lastIndexOf(' ', count);
            if (breakPosition <= 0)
            {
                breakPosition = count;
            }

            String line = remaining.substring(0, breakPosition).trim();
            if (!line.isEmpty())
            {
                lines.add(line);
            }

            remaining = remaining.substring(breakPosition).trim();
        }

        for (String line : lines)
        {
            canvas.drawText(line, x, y, paint);
            y += lineHeight;
        }

        return y;
    }

    /**
     * Deletes only inside the export folder kept in second; anything whose canonical path lies
     * outside it is left untouched, at every level of the walk.
     */
    public void deleteRecursively(File fileOrDirectory)
    {
        if (!ProofExportWriter.isInsideRoot(fileOrDirectory, (File) second))
        {
            return;
        }

        // Children are deleted first because File.delete does not remove a folder that still has
        // entries.
        if (fileOrDirectory.isDirectory())
        {
            File[] children = fileOrDirectory.listFiles();

            if (children != null)
            {
                for (File child : children)
                {
                    deleteRecursively(child);
                }
            }
        }

        //noinspection ResultOfMethodCallIgnored
        fileOrDirectory.delete();
    }

    /**
     * A file counts as local only if it lies under proof_camera in the app's files folder or in
     * its cache folder.
     */
    public boolean isLocalFile(File file)
    {
        Context context = (Context) first;
        return ProofExportWriter.isInsideRoot(file, new File(context.getFilesDir(), "proof_camera"))
                || ProofExportWriter.isInsideRoot(file, new File(context.getCacheDir(), "proof_camera"));
    }

    /**
     * Compares canonical paths, so links and dot segments are resolved first; the root itself
     * counts as inside. Any exception while resolving paths gives false.
     */
    public static boolean isInsideRoot(File file, File root)
    {
        try
        {
            String filePath = file.getCanonicalPath();
            String rootPath = root.getCanonicalPath();

            // The separator after the root path keeps a sibling such as /a/rootX from matching
            // /a/root.
            return filePath.equals(rootPath) || filePath.startsWith(rootPath + File.separator);
        }
        catch (Exception e)
        {
        }
        return false;
    }

    public static Paint createPaint(float textSize, boolean bold, int color)
    {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(bold);
        return paint;
    }

    /**
     * Builds the location lines for a proof page: a display label first, then coordinates, source,
     * fix time and age, taken from the location object in the item's metadata file.
     */
    public ArrayList<String> buildLocationLines(MediaItem item)
    {
        ArrayList<String> lines = new ArrayList<>();
        boolean flavorMatches = "proofcamera".equalsIgnoreCase("proofcamera".toLowerCase());
        String location = item.location;
        String displayLabel;
        // A blank location, or the literal text null, falls back to the localized not-available
        // label.
        if (location != null && !location.trim().isEmpty() && (!flavorMatches || !"null".equals(location.trim())))
        {
            displayLabel = location.trim();
        }
        else
        {
            displayLabel = localizedString("proof_camera_location_not_available",
                    "Location not available");
        }
        lines.add(displayLabel);

        try
        {
            String metadataJson = new String(Files.readAllBytes(item.metadataFile.toPath()),
                    StandardCharsets.UTF_8);
            JSONObject locationJson = new JSONObject(metadataJson).optJSONObject("location");
            if (locationJson == null)
            {
                return lines;
            }

            // An explicit coordinates label is preferred; without one, latitude and longitude are
            // formatted to five decimals with a dot separator, for example 52.520008 and 13.404954
            // give 52.52001, 13.40495.
            String coordinates = flavorMatches && locationJson.isNull("coordinatesLabel")
                    ? ""
                    : locationJson.optString("coordinatesLabel", "").trim();
            if (coordinates.isEmpty() && !locationJson.isNull("latitude") && !locationJson.isNull("longitude"))
            {
                coordinates = String.format(Locale.US, "%.5f, %.5f",
                        locationJson.optDouble("latitude"), locationJson.optDouble("longitude"));
            }
            // Coordinates already used as the display label are not repeated.
            if (!coordinates.isEmpty() && !displayLabel.equals(coordinates))
            {
                lines.add(localizedString("proof_report_location_coordinates", "Coordinates")
                        + ": " + coordinates);
            }

            StringBuilder source = new StringBuilder()
                    .append(localizedString("proof_report_location_source", "Location source"))
                    .append(": ");
            String sourceValue = locationJson.optString("source", "unavailable");
            if (sourceValue == null)
            {
                sourceValue = "";
            }
            else
            {
                sourceValue = sourceValue.trim();
            }
            
            // The source values fresh, unavailable or empty are localized; any other value is
            // printed as stored.
            if ("fresh".equals(sourceValue))
            {
                sourceValue = localizedString("proof_report_location_source_fresh", "Fresh");
            }
            else if (sourceValue.isEmpty() || "unavailable".equals(sourceValue))
            {
                sourceValue = localizedString("proof_report_location_source_unavailable",
                        "Unavailable");
            }
            source.append(sourceValue);
            lines.add(source.toString());

            // The fix timestamp is preferred, with capturedAt as the fallback; both are printed as
            // stored, not reformatted.
            String fixTime = locationJson.optString("fixTimestamp",
                    locationJson.optString("capturedAt", "")).trim();
            if (!fixTime.isEmpty())
            {
                lines.add(localizedString("proof_report_location_fix", "Fix time") + ": " + fixTime);
            }
            if (!locationJson.isNull("ageMillisecondsAtPhotoCapture"))
            {
                lines.add(localizedString("proof_report_location_age", "Age at capture") + ": "
                        + locationJson.optLong("ageMillisecondsAtPhotoCapture") + " ms");
            }
        }
        catch (Exception ignored)
        {
            // Unreadable metadata keeps only the lines gathered so far.
        }
        return lines;
    }

    /**
     * Trims the value; null, empty or blank values become the localized not-available text.
     */
    public String valueOrNotAvailable(String value)
    {
        String normalized = value == null ? "" : value.trim();
        if (normalized.isEmpty())
        {
            return localizedString("proof_report_not_available", "Not available");
        }
        return normalized;
    }

    /**
     * Blank group names are ignored. Names like A, empty and A give A; A and B give the
     * multiple-groups text; no names at all give the generic group title.
     */
    public String resolveGroupName(ArrayList<MediaItem> proofs)
    {
        String groupName = null;
        for (MediaItem proof : proofs)
        {
            String candidate = proof.groupName == null ? "" : proof.groupName.trim();
            if (candidate.isEmpty())
            {
                continue;
            }
            if (groupName == null)
            {
                groupName = candidate;
            }
            else if (!groupName.equals(candidate))
            {
                return localizedString("proof_report_multiple_groups",
                        "Multiple proof groups");
            }
        }
        return groupName == null
                ? localizedString("proof_camera_detail_title_group", "Proof Group")
                : groupName;
    }

    /**
     * getIdentifier returns 0 when no string resource has this name in the app's package, and the
     * fallback text is returned then.
     */
    public String localizedString(String key, String fallback)
    {
        Context context = (Context) first;
        int id = context.getResources().getIdentifier(
                key, "string", context.getPackageName());
        return id == 0 ? fallback : context.getString(id);
    }

    /**
     * The method and body are stored together only when they fit the method's rules: a body for a
     * method that does not permit one, or no body for a method that requires one, logs a warning
     * and leaves the earlier method and body in place.
     */
    public void setMethod(String method, RequestPayload body)
    {
        if (method != null && method.length() != 0)
        {
            if (body != null && !HttpMethods.permitsBody(method))
            {
                Logger2.warn(TextConcat.join("method ", method, " must not have a request body."));
                return;
            }
            if (body == null && HttpMethods.requiresBody(method))
            {
                Logger2.warn(TextConcat.join("method ", method, " must have a request body."));
                return;
            }
            second = method;
            fourth = body;
            return;
        }
        Logger2.warn("method == null || method.length() == 0");
    }

    /**
     * Each call must match an earlier increment of the pending counter in fourth; the state check
     * fails if this call would take it below zero.
     */
    public synchronized void applyFormat(AudioFormatInfo format)
    {
        int pending = ((AtomicInteger) fourth).getAndDecrement();
        Guards.checkState(pending > 0);
        // Starts from the running result in fifth and overrides only the fields in which the new
        // format differs from the initial one in third. For example, an initial sample rate of
        // 44100 and an update of 48000 set 48000, while a field equal to the initial value keeps
        // whatever an earlier update set.
        AudioFormatBuilder builder = ((AudioFormatInfo) fifth).buildUpon();
        if (!Objects.equals(format.mimeType, ((AudioFormatInfo) third).mimeType))
        {
            // A MIME type that is not null after normalizing must be an audio type; otherwise the
            // argument check throws before anything is stored.
            String mimeType = MimeTypeUtils.normalize(format.mimeType);
            Guards.checkArgument(mimeType == null || MimeTypeUtils.isAudio(mimeType), "Not an audio MIME type: %s", mimeType);
            builder.mimeType = mimeType;
        }
        if (!Objects.equals(format.codecs, ((AudioFormatInfo) third).codecs))
        {
            builder.setCodecs(format.codecs);
        }
        int sampleRate = format.sampleRate;
        AudioFormatInfo initialFormat = (AudioFormatInfo) third;
        if (sampleRate != initialFormat.sampleRate)
        {
            builder.sampleRate = sampleRate;
        }
        int channelCount = format.channelCount;
        if (channelCount != initialFormat.channelCount)
        {
            builder.channelCount = channelCount;
        }
        AudioFormatInfo updated = (AudioFormatInfo) (fifth = builder.build());
        // Report only once every pending update has been applied and the result differs.
        if (((AtomicInteger) fourth).get() == 0 && !((AudioFormatInfo) third).equals((AudioFormatInfo) fifth))
        {
            ((SerialRunner) second).execute(new FormatChangeTask(this, 2, updated));
        }
    }

    /**
     * Both header methods change the header builder in third, set up by the request-role
     * constructor.
     */
    public void removeHeader(String name)
    {
        ((HeaderBuilder) third).remove(name);
    }

    public void putHeader(String name, String value)
    {
        ((HeaderBuilder) third).put(name, value);
    }

    /**
     * Returns the index of the first event time the search finds for timeUs, or -1 when the search
     * index reaches the end of the array, meaning no event follows.
     */
    @Override
    public int nextEventIndex(long timeUs)
    {
        long[] times = (long[]) second;
        int index = SortedSearch.ceilingIndex(times, timeUs, false);
        if (index < times.length)
        {
            return index;
        }
        return -1;
    }

    /**
     * The index must lie between 0 and eventCount() - 1; any other index throws.
     */
    @Override
    public long eventTime(int index)
    {
        return ((long[]) second)[index];
    }

    @Override
    public int eventCount()
    {
        return ((long[]) second).length;
    }

    /**
     * Builds the cues active at timeUs: first one image cue per image entry, then one text cue per
     * region in the TreeMap's key order, each placed with its region's position, line and size.
     */
    @Override
    public List cuesAt(long timeUs)
    {
        TimedTextNode root = (TimedTextNode) first;
        Map styles = (Map) third;
        HashMap regions = (HashMap) fourth;
        HashMap images = (HashMap) fifth;
        ArrayList imageEntries = new ArrayList<>();
        // The node tree fills the image pairs (region id, image id) and a text builder per region,
        // then applies styles to those builders.
        root.collectImages(timeUs, root.regionId, imageEntries);
        TreeMap regionOutputs = new TreeMap<>();
        root.collectText(timeUs, false, root.regionId, regionOutputs);
        root.applyStyles(timeUs, styles, regions, root.regionId, regionOutputs);
        ArrayList cues = new ArrayList<>();
        for (int index = 0; index < imageEntries.size(); index++)
        {
            Pair pair = (Pair) imageEntries.get(index);
            // Entries whose image id has no stored data are skipped; the stored data is Base64
            // text that is decoded and then turned into a bitmap.
            String encodedImage = (String) images.get(pair.second);
            if (encodedImage == null)
            {
                continue;
            }
            byte[] imageBytes = Base64.decode(encodedImage, 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            TextRegion region = (TextRegion) regions.get(pair.first);
            // Every region id used by the tree must be in the regions map; a missing region
            // throws.
            Objects.requireNonNull(region);
            float position = region.position;
            float line = region.line;
            int lineAnchor = region.lineAnchor;
            float width = region.width;
            float height = region.height;
            int verticalType = region.verticalType;
            cues.add(new SubtitleCue(null, null, null, bitmap, line, 0, lineAnchor, position, 0, Integer.MIN_VALUE, -3.4028235E38F, width, height, false,
                    -16777216, verticalType, 0.0F, 0));
        }
        for (Map.Entry entry : (Set<Map.Entry>) regionOutputs.entrySet())
        {
            TextRegion region = (TextRegion) regions.get(entry.getKey());
            Objects.requireNonNull(region);
            SubtitleCueBuilder cueBuilder = (SubtitleCueBuilder) entry.getValue();
            CharSequence text = cueBuilder.text;
            Objects.requireNonNull(text);
            SpannableStringBuilder builder = (SpannableStringBuilder) text;
            // Text covered by a DeletedTextSpan is removed before the whitespace clean-up, so the
            // clean-up sees the final text.
            for (DeletedTextSpan span : builder.getSpans(0, builder.length(), DeletedTextSpan.class))
            {
                builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "");
            }
            // Collapse runs of spaces to a single space.
            for (int index = 0; index < builder.length(); index++)
            {
                if (builder.charAt(index) == ' ')
                {
                    int end;
                    int start = end = index + 1;
                    for (; end < builder.length() && builder.charAt(end) == ' '; end++) {}
                    int extra = end - start;
                    if (extra > 0)
                    {
                        // Removes all but the first of a run of spaces. For example, a, three
                        // spaces, b: index 1, start 2, end 4, extra 2, delete(1, 3) leaves a b.
                        builder.delete(index, extra + index);
                    }
                }
            }
            if (builder.length() > 0 && builder.charAt(0) == ' ')
            {
                builder.delete(0, 1);
            }
            // Removes a space right after a newline, and the loop below removes a space right
            // before one; both stop one short of the end so charAt(next) stays in range.
            for (int index = 0; index < builder.length() - 1; index++)
            {
                if (builder.charAt(index) == '\n')
                {
                    int next = index + 1;
                    if (builder.charAt(next) == ' ')
                    {
                        builder.delete(next, index + 2);
                    }
                }
            }
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ' ')
            {
                builder.delete(builder.length() - 1, builder.length());
            }
            for (int index = 0; index < builder.length() - 1; index++)
            {
                if (builder.charAt(index) == ' ')
                {
                    int next = index + 1;
                    if (builder.charAt(next) == '\n')
                    {
                        builder.delete(index, next);
                    }
                }
            }
            // A trailing newline is dropped, so text does not end in an empty line.
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n')
            {
                builder.delete(builder.length() - 1, builder.length());
            }
            // The region's placement and text size are copied onto the builder, replacing any
            // values it held.
            float line = region.line;
            int lineType = region.lineType;
            cueBuilder.line = line;
            cueBuilder.lineType = lineType;
            cueBuilder.lineAnchor = region.lineAnchor;
            cueBuilder.position = region.position;
            cueBuilder.size = region.width;
            float textSize = region.textSize;
            int textSizeType = region.textSizeType;
            cueBuilder.textSize = textSize;
            cueBuilder.textSizeType = textSizeType;
            cueBuilder.verticalType = region.verticalType;
            cues.add(cueBuilder.build());
        }
        return cues;
    }

    /**
     * Assembles a new object from the slot providers on each call: kind 3 and kind 9 each build
     * their own type, and any other kind builds a work starter, which reads first directly as a
     * holder's value instead of calling a provider.
     */
    @Override
    public Object get()
    {
        switch (kind)
        {
            case 3:
            {
                Executor executor = (Executor) ((ProviderRef) first).get();
                BackendLookup backendLookup = (BackendLookup) ((ProviderRef) second).get();
                WorkPlanner workPlanner = (WorkPlanner) ((ValueSource) third).get();
                EventStoreRef eventStore = (EventStoreRef) ((ProviderRef) fourth).get();
                EventStoreRef guardStore = (EventStoreRef) ((ProviderRef) fifth).get();
                return new ScheduledRunner(executor, backendLookup, workPlanner, eventStore, guardStore);
            }
            case 9:
            {
                ClockSource clockSource = (ClockSource) ((ProviderRef) first).get();
                TimeReference timeReference = (TimeReference) ((ProviderRef) second).get();
                EventQueue eventQueue = (EventQueue) ((ProviderRef) third).get();
                UploadPlanner uploadPlanner = (UploadPlanner) ((ProviderRef) fourth).get();
                SyncGuard syncGuard = (SyncGuard) ((LazyRef) fifth).get();
                return new RuntimeAssembly(clockSource, timeReference, eventQueue, uploadPlanner, syncGuard);
            }
            default:
            {
                ExecutorRef executorRef = (ExecutorRef) ((TaggedHolder) first).value;
                TimeReference timeReference = (TimeReference) ((ProviderRef) second).get();
                WorkStore workStore = (WorkStore) ((ProviderRef) third).get();
                GuardedStore guardedStore = (GuardedStore) ((LazyRef) fourth).get();
                ClientMetrics clientMetrics = (ClientMetrics) ((ProviderRef) fifth).get();
                return new WorkStarter(executorRef, timeReference, workStore, guardedStore, clientMetrics);
            }
        }
    }

    /**
     * Settles the audio settings an exporter will write: the encode sample rate, channel count
     * and encoding it reports replace those kept here (slots third, fourth and fifth), so the
     * settings built next match what is written.
     */
    public synchronized void updateAudioFormat(AudioSettings settings)
    {
        // Writes the three values into the same slots that buildAudioSettings reads as encode
        // sample rate, channel count and format.
        third = settings.encodeSampleRate;
        fourth = settings.channelCount;
        fifth = settings.audioFormat;
    }

    /**
     * Reads the five slots as Integers in the order audio source, capture sample rate, encode
     * sample rate, channel count and audio format; a null slot throws during unboxing.
     */
    public AudioSettings buildAudioSettings()
    {
        String missing = "";
        if ("".isEmpty())
        {
            int audioSource;
            int captureSampleRate;
            int encodeSampleRate;
            int channelCount;
            int audioFormat;
            AudioSettings settings = new AudioSettings(audioSource = (Integer) first, captureSampleRate = (Integer) second,
                    encodeSampleRate = (Integer) third, channelCount = (Integer) fourth, audioFormat = (Integer) fifth);
            // Collects the name of every bad value, so channel count 0 with format -1 logs
            // channelCount audioFormat; sources and formats must not be -1, while rates and
            // channel counts must be positive.
            if (audioSource == -1)
            {
                missing = " audioSource";
            }
            if (captureSampleRate <= 0)
            {
                missing = missing.concat(" captureSampleRate");
            }
            if (encodeSampleRate <= 0)
            {
                missing = missing.concat(" encodeSampleRate");
            }
            if (channelCount <= 0)
            {
                missing = missing.concat(" channelCount");
            }
            if (audioFormat == -1)
            {
                missing = missing.concat(" audioFormat");
            }
            if (missing.isEmpty())
            {
                return settings;
            }
            Logger2.warn("Required settings missing or non-positive:".concat(missing));
            return null;
        }
        Logger2.error("Missing required properties:".concat(""));
        return null;
    }

    /**
     * Requires bitrate and sample-rate ranges in fourth and fifth; the three Integer slots are
     * passed on without checks. Any missing range logs every missing name and returns null.
     */
    public AudioSpec buildAudioSpec()
    {
        String missing;
        if ((Range) fourth == null)
        {
            missing = " bitrate";
        }
        else
        {
            missing = "";
        }
        if ((Range) fifth == null)
        {
            missing = missing.concat(" sampleRate");
        }
        if (missing.isEmpty())
        {
            return new AudioSpec((Range) fourth, (Integer) first, (Integer) second, (Range) fifth, (Integer) third);
        }
        Logger2.error("Missing required properties:".concat(missing));
        return null;
    }

    /**
     * Needs all five slots: surface, shared surfaces, mirror mode, group id and dynamic range.
     * Each missing one is named in the log, and null is returned instead of a config.
     */
    public OutputConfig buildOutputConfig()
    {
        String missing;
        if ((DeferredSurface) third == null)
        {
            missing = " surface";
        }
        else
        {
            missing = "";
        }
        if ((List) fourth == null)
        {
            missing = missing.concat(" sharedSurfaces");
        }
        if ((Integer) first == null)
        {
            missing = missing.concat(" mirrorMode");
        }
        if ((Integer) second == null)
        {
            missing = missing.concat(" surfaceGroupId");
        }
        if ((DynamicRangeInfo) fifth == null)
        {
            missing = missing.concat(" dynamicRange");
        }
        if (missing.isEmpty())
        {
            return new OutputConfig((DeferredSurface) third, (List) fourth, (Integer) first, (Integer) second, (DynamicRangeInfo) fifth);
        }
        Logger2.error("Missing required properties:".concat(missing));
        return null;
    }

    /**
     * A request can be built only when a URL is set in first; the new request reads the builder's
     * state.
     */
    public BuiltRequest buildRequest()
    {
        if ((RequestUrl) first != null)
        {
            return new BuiltRequest(this);
        }
        Logger2.error("url == null");
        return null;
    }

    /**
     * Main thread only. Closes the input surface, then closes the primary reader only after that
     * surface's termination future completes, so the reader is not closed while the surface is
     * still in use.
     */
    public void release()
    {
        Threads.checkMainThread();
        CaptureNode node = (CaptureNode) third;
        Objects.requireNonNull(node);
        Threads.checkMainThread();
        CaptureInputSpec inputSpec = (CaptureInputSpec) node.inputSpec;
        Objects.requireNonNull(inputSpec);
        SafeReaderProxy primaryReader = (SafeReaderProxy) node.primaryReader;
        Objects.requireNonNull(primaryReader);
        SafeReaderProxy secondaryReader = (SafeReaderProxy) node.secondaryReader;
        DeferredSurface surface = inputSpec.surface;
        Objects.requireNonNull(surface);
        surface.close();
        DeferredSurface closedSurface = inputSpec.surface;
        Objects.requireNonNull(closedSurface);
        // Close each reader only once its surface has terminated.
        FutureChain.from(closedSurface.terminationFuture).addListener(new ReaderCloser(primaryReader, 0), CameraExecutors.mainExecutor());
        // The postview surface has no reader of its own here, so its closer gets null.
        DeferredSurface postviewSurface = inputSpec.postviewSurface;
        if (postviewSurface != null)
        {
            postviewSurface.close();
            FutureChain.from(inputSpec.postviewSurface.terminationFuture).addListener(new ReaderCloser(null, 1), CameraExecutors.mainExecutor());
        }
        // The secondary surface exists only when more than one output format was set up, as in the
        // capture-role constructor.
        if (inputSpec.outputFormats.size() > 1)
        {
            DeferredSurface secondarySurface = inputSpec.secondarySurface;
            if (secondarySurface != null)
            {
                secondarySurface.close();
                FutureChain.from(inputSpec.secondarySurface.terminationFuture).addListener(new ReaderCloser(secondaryReader, 2), CameraExecutors.mainExecutor());
            }
        }
        Objects.requireNonNull((ProcessingNode) fourth);
    }

    /**
     * Links one output edge of a dual-camera processor. Each input's camera is attached to its
     * transform only if that edge reports a camera transform, and the output format comes from the
     * primary config.
     */
    public void linkOutput(CameraRef camera, CameraRef secondaryCamera, SurfaceEdge primaryInput, SurfaceEdge secondaryInput, Map.Entry entry)
    {
        SurfaceEdge output = (SurfaceEdge) entry.getValue();
        CameraLog.debug("DualSurfaceProcessorNode", "     -> outputEdge = " + output);
        Size primarySize = primaryInput.streamSpec.resolution;
        Rect primaryCrop = ((DualOutConfig) entry.getKey()).primary.cropRect;
        CameraRef primaryCamera = primaryInput.hasCameraTransform ? camera : null;
        int primaryRotation = ((DualOutConfig) entry.getKey()).primary.rotationDegrees;
        boolean primaryMirroring = ((DualOutConfig) entry.getKey()).primary.mirroring;
        OutputTransform primaryTransform = new OutputTransform(primarySize, primaryCrop, primaryCamera, primaryRotation, primaryMirroring);
        Size secondarySize = secondaryInput.streamSpec.resolution;
        Rect secondaryCrop = ((DualOutConfig) entry.getKey()).secondary.cropRect;
        CameraRef secondaryTransformCamera = secondaryInput.hasCameraTransform ? secondaryCamera : null;
        int secondaryRotation = ((DualOutConfig) entry.getKey()).secondary.rotationDegrees;
        boolean secondaryMirroring = ((DualOutConfig) entry.getKey()).secondary.mirroring;
        OutputTransform secondaryTransform = new OutputTransform(secondarySize, secondaryCrop, secondaryTransformCamera, secondaryRotation, secondaryMirroring);
        int format = ((DualOutConfig) entry.getKey()).primary.format;
        Objects.requireNonNull(output);
        Threads.checkMainThread();
        output.checkNotClosed();
        // An output edge can take one consumer; a second link fails the state check before
        // anything is changed.
        Checks.checkState("Consumer can only be linked once.", !output.consumerLinked);
        output.consumerLinked = true;
        SettableSurface settableSurface = output.settableSurface;
        // Once the edge's surface future resolves, the factory creates the surface output from
        // both transforms, and the callback handles success or failure; both run on the main
        // executor.
        FutureChain.addCallback(FutureChain.transformAsync(settableSurface.surfaceFuture(),
                new SurfaceOutputFactory(output, settableSurface, format, primaryTransform, secondaryTransform), CameraExecutors.mainExecutor()),
                new LinkCallback(13, this, output, false), CameraExecutors.mainExecutor());
    }

    @Override
    public String toString()
    {
        switch (kind)
        {
            // Prints the font-request fields, with each certificate set in brackets and each
            // certificate Base64 encoded in quotes.
            case 6:
            {
                List certificates = (List) fourth;
                StringBuilder builder = new StringBuilder();
                builder.append("FontRequest {mProviderAuthority: " + (String) first + ", mProviderPackage: "
                        + (String) second + ", mQuery: " + (String) third + ", mCertificates:");
                for (int index = 0; index < certificates.size(); index++)
                {
                    builder.append(" [");
                    List certificateSet = (List) certificates.get(index);
                    for (int inner = 0; inner < certificateSet.size(); inner++)
                    {
                        builder.append(" \"");
                        builder.append(Base64.encodeToString((byte[]) certificateSet.get(inner), 0));
                        builder.append("\"");
                    }
                    builder.append(" ]");
                }
                return builder.append("}mCertificatesArray: 0").toString();
            }
            default:
                return super.toString();
        }
    }
}
