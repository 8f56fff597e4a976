/*
 * An integer code selects each instance's behaviour, and logResult turns result codes into
 * ProfileInstaller log lines. The main work is signing: writeManifest stores a JSON object as
 * manifest.json, and signManifest signs a manifest file's exact bytes with an EC key from the
 * Android KeyStore. signManifest then writes manifest.sig, signer_certificate.cer and
 * signature_info.json into the export directory. Every file write puts the data in a .tmp sibling,
 * deletes the old target and renames; failures are logged and end in null or a silent return. The
 * remaining methods are small interface hooks: a converter table, a clock, an executor-backed
 * factory and fixed return values.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Locale;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ManifestSigner implements ResourceNameResolver, ComponentFactory2, SubtitleDecoderFactory, SampleStream, ErrorCallback, ShortEventListener, ResultReporter, ElapsedClock, ResultSupplier {
    /**
     * Selects the variant: each static result constant gets its own value, and toString
     * special-cases only 19.
     */
    public final int code;
    /**
     * The result constants below differ only in the code passed to the constructor in the static
     * block.
     */
    public static final ManifestSigner INSTALL_SUCCESS;
    public static final ManifestSigner ALREADY_INSTALLED;
    public static final ManifestSigner UNSUPPORTED_ART_VERSION;
    public static final ManifestSigner NOT_WRITABLE;
    public static final ManifestSigner DESIRED_FORMAT_UNSUPPORTED;
    public static final ManifestSigner BASELINE_PROFILE_NOT_FOUND;
    public static final ManifestSigner IO_EXCEPTION;
    public static final ManifestSigner PARSE_EXCEPTION;
    public static final ManifestSigner INSTALL_SKIP_FILE_SUCCESS;
    public static final ManifestSigner DELETE_SKIP_FILE_SUCCESS;
    public static final ManifestSigner METADATA_TYPE;
    public static ManifestSigner currentResult;

    /**
     * Stores only the code, so two instances with the same code behave identically.
     */
    public ManifestSigner(int n) {
        this.code = n;
    }

    /*
     * Registers the encoder used for each reported record type.
     */
    public void registerConverters(ConverterRegistry converterRegistry) {
        // Each call pairs a record class with the shared INSTANCE field of its encoder rather than
        // a new object, so calling this method again registers the same pairs again.
        converterRegistry.register(EventInfo.class, EventInfoEncoder.INSTANCE);
        converterRegistry.register(EventStats.class, EventStatsEncoder.INSTANCE);
        converterRegistry.register(EventOptions.class, EventOptionsEncoder.INSTANCE);
        converterRegistry.register(EventDetails.class, EventDetailsEncoder.INSTANCE);
        converterRegistry.register(EventSummary.class, EventSummaryEncoder.INSTANCE);
        converterRegistry.register(SessionInfo.class, SessionInfoEncoder.INSTANCE);
        converterRegistry.register(MessageLiteBase.class, MessageLiteBaseEncoder.INSTANCE);
        converterRegistry.register(SessionStats.class, SessionStatsEncoder.INSTANCE);
        converterRegistry.register(SessionOptions.class, SessionOptionsEncoder.INSTANCE);
        converterRegistry.register(SessionDetails.class, SessionDetailsEncoder.INSTANCE);
        converterRegistry.register(SessionSummary.class, SessionSummaryEncoder.INSTANCE);
        converterRegistry.register(DeviceInfo.class, DeviceInfoEncoder.INSTANCE);
        converterRegistry.register(DeviceStats.class, DeviceStatsEncoder.INSTANCE);
        converterRegistry.register(DeviceOptions.class, DeviceOptionsEncoder.INSTANCE);
        converterRegistry.register(DeviceDetails.class, DeviceDetailsEncoder.INSTANCE);
        converterRegistry.register(DeviceSummary.class, DeviceSummaryEncoder.INSTANCE);
        converterRegistry.register(AppInfo.class, AppInfoEncoder.INSTANCE);
        converterRegistry.register(AppStats.class, AppStatsEncoder.INSTANCE);
        converterRegistry.register(AppOptions.class, AppOptionsEncoder.INSTANCE);
        converterRegistry.register(AppDetails.class, AppDetailsEncoder.INSTANCE);
        converterRegistry.register(AppSummary.class, AppSummaryEncoder.INSTANCE);
        converterRegistry.register(SdkInfo.class, SdkInfoEncoder.INSTANCE);
        converterRegistry.register(SdkStats.class, SdkStatsEncoder.INSTANCE);
        converterRegistry.register(SdkOptions.class, SdkOptionsEncoder.INSTANCE);
        converterRegistry.register(SdkDetails.class, SdkDetailsEncoder.INSTANCE);
        converterRegistry.register(SdkSummary.class, SdkSummaryEncoder.INSTANCE);
        converterRegistry.register(ModuleInfo.class, ModuleInfoEncoder.INSTANCE);
        converterRegistry.register(ModuleStats.class, ModuleStatsEncoder.INSTANCE);
        converterRegistry.register(ModuleOptions.class, ModuleOptionsEncoder.INSTANCE);
        converterRegistry.register(ModuleDetails.class, ModuleDetailsEncoder.INSTANCE);
        converterRegistry.register(ModuleSummary.class, ModuleSummaryEncoder.INSTANCE);
        converterRegistry.register(MediaInfo.class, MediaInfoEncoder.INSTANCE);
        converterRegistry.register(MediaStats.class, MediaStatsEncoder.INSTANCE);
        converterRegistry.register(MediaOptions.class, MediaOptionsEncoder.INSTANCE);
        converterRegistry.register(MediaDetails.class, MediaDetailsEncoder.INSTANCE);
        converterRegistry.register(MediaSummary.class, MediaSummaryEncoder.INSTANCE);
        converterRegistry.register(ProcessingInfo.class, ProcessingInfoEncoder.INSTANCE);
        converterRegistry.register(ProcessingStats.class, ProcessingStatsEncoder.INSTANCE);
        converterRegistry.register(ProcessingOptions.class, ProcessingOptionsEncoder.INSTANCE);
        converterRegistry.register(ProcessingDetails.class, ProcessingDetailsEncoder.INSTANCE);
        converterRegistry.register(ProcessingSummary.class, ProcessingSummaryEncoder.INSTANCE);
        converterRegistry.register(PipelineInfo.class, PipelineInfoEncoder.INSTANCE);
        converterRegistry.register(PipelineStats.class, PipelineStatsEncoder.INSTANCE);
        converterRegistry.register(PipelineOptions.class, PipelineOptionsEncoder.INSTANCE);
        converterRegistry.register(PipelineDetails.class, PipelineDetailsEncoder.INSTANCE);
        converterRegistry.register(PipelineSummary.class, PipelineSummaryEncoder.INSTANCE);
        converterRegistry.register(ComponentInfo.class, ComponentInfoEncoder.INSTANCE);
        converterRegistry.register(ComponentStats.class, ComponentStatsEncoder.INSTANCE);
        converterRegistry.register(ComponentOptions.class, ComponentOptionsEncoder.INSTANCE);
        converterRegistry.register(ComponentDetails.class, ComponentDetailsEncoder.INSTANCE);
        converterRegistry.register(ComponentSummary.class, ComponentSummaryEncoder.INSTANCE);
        converterRegistry.register(DownloadInfo.class, DownloadInfoEncoder.INSTANCE);
        converterRegistry.register(DownloadStats.class, DownloadStatsEncoder.INSTANCE);
        converterRegistry.register(DownloadOptions.class, DownloadOptionsEncoder.INSTANCE);
        converterRegistry.register(DownloadDetails.class, DownloadDetailsEncoder.INSTANCE);
        converterRegistry.register(DownloadSummary.class, DownloadSummaryEncoder.INSTANCE);
        converterRegistry.register(CacheInfo.class, CacheInfoEncoder.INSTANCE);
        converterRegistry.register(CacheStats.class, CacheStatsEncoder.INSTANCE);
        converterRegistry.register(CacheOptions.class, CacheOptionsEncoder.INSTANCE);
        converterRegistry.register(CacheDetails.class, CacheDetailsEncoder.INSTANCE);
        converterRegistry.register(CacheSummary.class, CacheSummaryEncoder.INSTANCE);
        converterRegistry.register(StorageInfo.class, StorageInfoEncoder.INSTANCE);
        converterRegistry.register(StorageStats.class, StorageStatsEncoder.INSTANCE);
        converterRegistry.register(StorageOptions.class, StorageOptionsEncoder.INSTANCE);
        converterRegistry.register(StorageDetails.class, StorageDetailsEncoder.INSTANCE);
        converterRegistry.register(StorageSummary.class, StorageSummaryEncoder.INSTANCE);
        converterRegistry.register(NetworkInfo.class, NetworkInfoEncoder.INSTANCE);
        converterRegistry.register(NetworkStats.class, NetworkStatsEncoder.INSTANCE);
        converterRegistry.register(NetworkOptions.class, NetworkOptionsEncoder.INSTANCE);
        converterRegistry.register(NetworkDetails.class, NetworkDetailsEncoder.INSTANCE);
        converterRegistry.register(NetworkSummary.class, NetworkSummaryEncoder.INSTANCE);
        converterRegistry.register(MemoryInfo.class, MemoryInfoEncoder.INSTANCE);
        converterRegistry.register(MemoryStats.class, MemoryStatsEncoder.INSTANCE);
        converterRegistry.register(MemoryOptions.class, MemoryOptionsEncoder.INSTANCE);
        converterRegistry.register(MemoryDetails.class, MemoryDetailsEncoder.INSTANCE);
        converterRegistry.register(MemorySummary.class, MemorySummaryEncoder.INSTANCE);
        converterRegistry.register(BufferInfo.class, BufferInfoEncoder.INSTANCE);
        converterRegistry.register(BufferStats.class, BufferStatsEncoder.INSTANCE);
        converterRegistry.register(BufferOptions.class, BufferOptionsEncoder.INSTANCE);
        converterRegistry.register(BufferDetails.class, BufferDetailsEncoder.INSTANCE);
        converterRegistry.register(BufferSummary.class, BufferSummaryEncoder.INSTANCE);
        converterRegistry.register(InputInfo.class, InputInfoEncoder.INSTANCE);
        converterRegistry.register(InputStats.class, InputStatsEncoder.INSTANCE);
        converterRegistry.register(InputOptions.class, InputOptionsEncoder.INSTANCE);
        converterRegistry.register(InputDetails.class, InputDetailsEncoder.INSTANCE);
        converterRegistry.register(InputSummary.class, InputSummaryEncoder.INSTANCE);
        converterRegistry.register(OutputInfo.class, OutputInfoEncoder.INSTANCE);
        converterRegistry.register(OutputStats.class, OutputStatsEncoder.INSTANCE);
        converterRegistry.register(OutputOptions.class, OutputOptionsEncoder.INSTANCE);
        converterRegistry.register(OutputDetails.class, OutputDetailsEncoder.INSTANCE);
        converterRegistry.register(OutputSummary.class, OutputSummaryEncoder.INSTANCE);
        converterRegistry.register(TaskInfo.class, TaskInfoEncoder.INSTANCE);
        converterRegistry.register(TaskStats.class, TaskStatsEncoder.INSTANCE);
        converterRegistry.register(TaskOptions.class, TaskOptionsEncoder.INSTANCE);
        converterRegistry.register(TaskDetails.class, TaskDetailsEncoder.INSTANCE);
        converterRegistry.register(TaskSummary.class, TaskSummaryEncoder.INSTANCE);
        converterRegistry.register(RequestInfo.class, RequestInfoEncoder.INSTANCE);
        converterRegistry.register(RequestStats.class, RequestStatsEncoder.INSTANCE);
        converterRegistry.register(RequestOptions.class, RequestOptionsEncoder.INSTANCE);
        converterRegistry.register(RequestDetails.class, RequestDetailsEncoder.INSTANCE);
        converterRegistry.register(RequestSummary.class, RequestSummaryEncoder.INSTANCE);
        converterRegistry.register(ResponseInfo.class, ResponseInfoEncoder.INSTANCE);
        converterRegistry.register(ResponseStats.class, ResponseStatsEncoder.INSTANCE);
        converterRegistry.register(ResponseOptions.class, ResponseOptionsEncoder.INSTANCE);
        converterRegistry.register(ResponseDetails.class, ResponseDetailsEncoder.INSTANCE);
        converterRegistry.register(ResponseSummary.class, ResponseSummaryEncoder.INSTANCE);
        converterRegistry.register(BatchInfo.class, BatchInfoEncoder.INSTANCE);
        converterRegistry.register(BatchStats.class, BatchStatsEncoder.INSTANCE);
        converterRegistry.register(BatchOptions.class, BatchOptionsEncoder.INSTANCE);
        converterRegistry.register(BatchDetails.class, BatchDetailsEncoder.INSTANCE);
        converterRegistry.register(BatchSummary.class, BatchSummaryEncoder.INSTANCE);
        converterRegistry.register(UploadInfo.class, UploadInfoEncoder.INSTANCE);
        converterRegistry.register(UploadStats.class, UploadStatsEncoder.INSTANCE);
        converterRegistry.register(UploadOptions.class, UploadOptionsEncoder.INSTANCE);
        converterRegistry.register(UploadDetails.class, UploadDetailsEncoder.INSTANCE);
        converterRegistry.register(UploadSummary.class, UploadSummaryEncoder.INSTANCE);
        converterRegistry.register(ErrorInfo.class, ErrorInfoEncoder.INSTANCE);
        converterRegistry.register(ErrorStats.class, ErrorStatsEncoder.INSTANCE);
        converterRegistry.register(ErrorOptions.class, ErrorOptionsEncoder.INSTANCE);
        converterRegistry.register(ErrorDetails.class, ErrorDetailsEncoder.INSTANCE);
        converterRegistry.register(ErrorSummary.class, ErrorSummaryEncoder.INSTANCE);
        // TimingInfo is registered alone, without the Stats, Options, Details and Summary siblings
        // that every other group has.
        converterRegistry.register(TimingInfo.class, TimingInfoEncoder.INSTANCE);
    }

    @Override
    public String resolve(String string, String string2) {
        // Returns null for every pair of arguments, so callers never get a resolved name from this
        // object.
        return null;
    }

    @Override
    public long elapsedRealtime() {
        // Milliseconds since boot, counting time spent in deep sleep, so the value keeps rising
        // across sleep and does not move when the wall clock is changed.
        return SystemClock.elapsedRealtime();
    }

    /**
     * Ignores both arguments, so the listener call has no effect.
     */
    @Override
    public void onShortEvent(int n, short s) {
    }

    @Override
    public Object create(CaptureConfigBuilder captureConfigBuilder) {
        // Looks up the Executor registered under the BackgroundExecutor qualifier and wraps it in
        // a new ExecutorDispatcher on each call. A dependency that is not an Executor fails here
        // with ClassCastException.
        return new ExecutorDispatcher((Executor)captureConfigBuilder.getDependency(new DependencyKey(BackgroundExecutor.class, Executor.class)));
    }

    @Override
    public Object get() {
        // Hands out the one shared NoOpValue instance on every call.
        return NoOpValue.INSTANCE;
    }

    @Override
    public String toString() {
        // Only code 19 gets the fixed Metadata text; every other code falls back to Object's
        // default class-name-and-hash form.
        switch (this.code) {
            case 19: {
                return "Metadata{mIsReversedHorizontal=false, mIsReversedVertical=false, mLocation=null}";
            }
        }
        return super.toString();
    }

    public static String quoteJson(String string) {
        // Backslashes are escaped first so that the backslashes added later for quotes, newlines,
        // returns and tabs are not doubled. For example, the input a"b followed by a newline
        // becomes "a\"b\n", including the surrounding quotes.
        return "\"" + string.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t") + "\"";
    }

    public static String sha256Hex(byte[] byArray) throws NoSuchAlgorithmException {
        // The SHA-256 digest is always 32 bytes, so the builder is sized for exactly 64 hex
        // characters. getInstance throws NoSuchAlgorithmException if no provider supplies SHA-256.
        byte[] byArray2 = MessageDigest.getInstance("SHA-256").digest(byArray);
        StringBuilder builder = new StringBuilder(byArray2.length * 2);
        int n = byArray2.length;
        int n2 = 0;
        while (n2 < n) {
            byte by = byArray2[n2];
            // For a Byte argument, %02x treats negative values as unsigned, so each byte yields
            // exactly two lowercase digits: -1 gives ff and 10 gives 0a.
            builder.append(String.format(Locale.US, "%02x", by));
            ++n2;
        }
        return builder.toString();
    }

    public static void writeFileAtomically(File object, byte[] byArray) throws IOException {
        // A path with no parent, such as a bare file name, cannot host the .tmp sibling, so the
        // call only warns and writes nothing.
        File file = object.getParentFile();
        if (file == null) {
            Logger2.warn("Target file parent is null");
            return;
        }
        // The exists check comes first because mkdirs returns false for a directory that is
        // already there; mkdirs also creates any missing ancestors.
        if (!file.exists() && !file.mkdirs()) {
            Logger2.warn("Could not create target directory");
            return;
        }
        // Writing to name.tmp in the same directory first leaves an existing target untouched if
        // the write throws, and a rename within one directory moves the finished data into place.
        file = new File(file, object.getName() + ".tmp");
        File file2 = object;
        // Passing false truncates, so a leftover .tmp from an earlier run is overwritten rather
        // than appended to. IOExceptions from the write propagate to the caller.
        try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file, false));){
            bufferedOutputStream.write(byArray);
            bufferedOutputStream.flush();
        }
        // The old file is deleted before the rename because File.renameTo may fail when the target
        // exists. A failed delete only logs and leaves the new data in the .tmp file.
        if (file2.exists() && !file2.delete()) {
            CrashLogger.log("Could not replace old file: ", ((File)object).getName());
            return;
        }
        // A failed rename is also only logged, and the method returns normally in both outcomes.
        if (file.renameTo((File)object)) return;
        CrashLogger.log("Could not rename temp file: ", file.getName());
    }

    public static File writeManifest(File object, JSONObject jsonObject) throws IOException, JSONException {
        // Creates the export directory first, and returns null rather than throwing when that
        // fails.
        if (!object.exists() && !object.mkdirs()) {
            Logger2.warn("Could not create export directory");
            return null;
        }
        File manifestFile = new File(object, "manifest.json");
        // toString(2) pretty-prints with two-space indentation. If this file is later passed to
        // signManifest, these exact bytes are what get signed and hashed, so any change in
        // formatting changes the signature.
        String content = jsonObject.toString(2);
        // Follows the same temp-then-rename steps as writeFileAtomically, but writes text through
        // a UTF-8 writer and returns null at each failure.
        File parentFile = manifestFile.getParentFile();
        if (parentFile == null) {
            Logger2.warn("Target file parent is null");
            return null;
        }
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            Logger2.warn("Could not create target directory");
            return null;
        }
        File tempFile = new File(parentFile, manifestFile.getName() + ".tmp");
        try (BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tempFile, false), StandardCharsets.UTF_8));){
            bufferedWriter.write(content);
            bufferedWriter.flush();
        }
        if (manifestFile.exists() && !manifestFile.delete()) {
            Logger2.warn("Could not replace old manifest file");
            return null;
        }
        // Success returns the final manifest.json. A rename failure leaves the content only in
        // manifest.json.tmp and returns null.
        if (tempFile.renameTo(manifestFile)) return manifestFile;
        Logger2.warn("Could not rename temp manifest file");
        return null;
    }

    public ProofExporter signManifest(File object, File file) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException, UnrecoverableEntryException, CertificateException {
        // The manifest and the export directory are checked before any key work, so a missing
        // manifest returns null without touching the KeyStore.
        if (!file.exists() || !file.isFile()) {
            ErrorFormatter.report("Manifest file missing: ", file.getAbsolutePath());
            return null;
        }
        if (!object.exists() && !object.mkdirs()) {
            Logger2.warn("Could not create export directory");
            return null;
        }
        // Runs before the KeyStore lookup, because the entry fetched below by alias must exist by
        // then for signing to go ahead.
        AppHelper2.ensureSigningKey();
        // The whole manifest is read into memory once, and these same bytes are both signed and
        // hashed. The signature and manifest_sha256 therefore describe one snapshot, even if the
        // file changes afterwards.
        byte[] byArray = Files.readAllBytes(file.toPath());
        AppHelper2.ensureSigningKey();
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // AndroidKeyStore must be loaded before use, and it takes no stream or password, hence
        // null.
        keyStore.load(null);
        KeyStore.Entry entry = keyStore.getEntry("pfinspect_manifest_signing_key_v2", null);
        // No entry, or an entry that is not a private-key entry, counts as missing and ends with a
        // warning and null.
        PrivateKey privateKey = entry instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry)entry).getPrivateKey() : null;
        if (privateKey == null) {
            Logger2.warn("Private key not found for alias: pfinspect_manifest_signing_key_v2");
            return null;
        }
        // SHA256withECDSA hashes the input with SHA-256 and produces an ASN.1 DER-encoded
        // signature, which matches the DER_BASE64 encoding named in the info JSON.
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(privateKey);
        signature.update(byArray);
        byte[] signatureBytes = signature.sign();
        File signatureFile = new File(object, "manifest.sig");
        // writeFileAtomically logs its own failures instead of returning a status, so the flow
        // continues to the certificate step either way.
        ManifestSigner.writeFileAtomically(signatureFile, signatureBytes);
        // A second keystore load fetches the certificate for the same alias. If the certificate is
        // missing, manifest.sig has already been written, but the method still returns null.
        KeyStore certificateStore = KeyStore.getInstance("AndroidKeyStore");
        certificateStore.load(null);
        Certificate certificate = certificateStore.getCertificate("pfinspect_manifest_signing_key_v2");
        if (certificate == null) {
            Logger2.warn("Certificate missing for alias: pfinspect_manifest_signing_key_v2");
            return null;
        }
        File certificateFile = new File(object, "signer_certificate.cer");
        // getEncoded gives the certificate's standard binary form, which is DER for X.509
        // certificates.
        ManifestSigner.writeFileAtomically(certificateFile, certificate.getEncoded());
        File infoFile = new File(object, "signature_info.json");
        String string = file.getName();
        String string2 = ManifestSigner.sha256Hex(byArray);
        // Flag 2 is Base64.NO_WRAP, so each encoded value comes out as a single line with no
        // embedded newlines.
        String string3 = Base64.encodeToString(signatureBytes, 2);
        String string4 = Base64.encodeToString(certificate.getEncoded(), 2);
        // The public key's encoded form is its SubjectPublicKeyInfo bytes. They feed the SPKI
        // base64 field, the PEM block and the key_id hash.
        byte[] publicKeyBytes = certificate.getPublicKey().getEncoded();
        String publicKeyBase64 = Base64.encodeToString(publicKeyBytes, 2);
        // This is the same encoding as publicKeyBase64, kept in a separate variable for the line
        // wrapping below.
        String pemBody = Base64.encodeToString(publicKeyBytes, 2);
        StringBuilder pemBuilder = new StringBuilder("-----BEGIN PUBLIC KEY-----\n");
        // PEM body wrapped at 64 characters per line
        int n = 0;
        // For example, a 124-character body runs the loop with n = 0 and n = 64. That produces
        // lines of 64 and 60 characters, each followed by a newline, before the END marker.
        while (n < pemBody.length()) {
            pemBuilder.append(pemBody, n, Math.min(n + 64, pemBody.length())).append("\n");
            n += 64;
        }
        String publicKeyPem = pemBuilder.append("-----END PUBLIC KEY-----").toString();
        // key_id is the 64-character SHA-256 hex of the SPKI bytes, so the same key always
        // produces the same id.
        String keyHash = ManifestSigner.sha256Hex(publicKeyBytes);
        // The JSON is assembled by hand in a fixed field order, and every variable value passes
        // through quoteJson, which turns the PEM's newlines into \n escapes. The public key
        // appears three times: once as single-line base64 and twice as PEM text.
        String json = new StringBuilder("").append("{").append("\n  \"signature_version\": 2,").append("\n  \"verification_target\": \"manifest_bytes\",").append("\n  \"signature_encoding\": \"DER_BASE64\",").append("\n  \"key_alias\": ").append(ManifestSigner.quoteJson("pfinspect_manifest_signing_key_v2")).append(",").append("\n  \"key_id\": ").append(ManifestSigner.quoteJson("".concat(keyHash))).append(",").append("\n  \"signature_algorithm\": \"SHA256withECDSA\",").append("\n  \"key_algorithm\": \"EC\",").append("\n  \"named_curve\": \"P-256\",").append("\n  \"hash_algorithm\": \"SHA-256\",").append("\n  \"manifest_file\": ").append(ManifestSigner.quoteJson(string)).append(",").append("\n  \"manifest_sha256\": ").append(ManifestSigner.quoteJson(string2)).append(",").append("\n  \"signature_base64\": ").append(ManifestSigner.quoteJson(string3)).append(",").append("\n  \"public_key_format\": \"SPKI_PEM\",").append("\n  \"public_key_spki_base64\": ").append(ManifestSigner.quoteJson(publicKeyBase64)).append(",").append("\n  \"public_key\": ").append(ManifestSigner.quoteJson(publicKeyPem)).append(",").append("\n  \"public_key_pem\": ").append(ManifestSigner.quoteJson(publicKeyPem)).append(",").append("\n  \"certificate_base64\": ").append(ManifestSigner.quoteJson(string4)).append("\n").append("}").toString();
        // Repeats the temp-write, delete and rename steps, but logs failures through CrashLogger.
        // By the time any of these steps returns null, the signature and certificate files are
        // already written.
        File parentFile = infoFile.getParentFile();
        if (parentFile == null) {
            Logger2.warn("Target file parent is null");
            return null;
        }
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            Logger2.warn("Could not create target directory");
            return null;
        }
        File tempFile = new File(parentFile, infoFile.getName() + ".tmp");
        try (BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tempFile, false), StandardCharsets.UTF_8));){
            bufferedWriter.write(json);
            bufferedWriter.flush();
        }
        if (infoFile.exists() && !infoFile.delete()) {
            CrashLogger.log("Could not replace old file: ", infoFile.getName());
            return null;
        }
        // On success, returns a ProofExporter carrying the alias and the three written files, in
        // the order signature, certificate, info.
        if (tempFile.renameTo(infoFile)) return new ProofExporter("pfinspect_manifest_signing_key_v2", signatureFile, certificateFile, infoFile, 7);
        CrashLogger.log("Could not rename temp file: ", tempFile.getName());
        return null;
    }

    @Override
    public void logCompressedProfile() {
        // Writes a fixed debug line under the ProfileInstaller tag; it uses no fields and no
        // arguments.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void logResult(int n, Object object) {
        // Codes that match no case below keep this empty message; 9 is one such code.
        Object object2 = "";
        switch (n) {
            case 1: {
                object2 = "RESULT_INSTALL_SUCCESS";
                break;
            }
            case 2: {
                object2 = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 3: {
                object2 = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 4: {
                object2 = "RESULT_NOT_WRITABLE";
                break;
            }
            case 5: {
                object2 = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 6: {
                object2 = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 7: {
                object2 = "RESULT_IO_EXCEPTION";
                break;
            }
            case 8: {
                object2 = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 10: {
                object2 = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 11: {
                object2 = "RESULT_DELETE_SKIP_FILE_SUCCESS";
            }
        }
        // Codes 6, 7 and 8 are logged at error level with object passed as the Throwable, so for
        // them object must be a Throwable or null. Every other code logs at debug level and
        // ignores object.
        if (n != 6 && n != 7 && n != 8) {
            Log.d("ProfileInstaller", (String)object2);
            return;
        }
        Log.e("ProfileInstaller", (String)object2, (Throwable)object);
    }

    static {
        // The constants are built once at class load with codes 1 through 10, and METADATA_TYPE
        // uses 29.
        INSTALL_SUCCESS = new ManifestSigner(1);
        ALREADY_INSTALLED = new ManifestSigner(2);
        UNSUPPORTED_ART_VERSION = new ManifestSigner(3);
        NOT_WRITABLE = new ManifestSigner(4);
        DESIRED_FORMAT_UNSUPPORTED = new ManifestSigner(5);
        BASELINE_PROFILE_NOT_FOUND = new ManifestSigner(6);
        IO_EXCEPTION = new ManifestSigner(7);
        PARSE_EXCEPTION = new ManifestSigner(8);
        INSTALL_SKIP_FILE_SUCCESS = new ManifestSigner(9);
        DELETE_SKIP_FILE_SUCCESS = new ManifestSigner(10);
        METADATA_TYPE = new ManifestSigner(29);
    }
}
