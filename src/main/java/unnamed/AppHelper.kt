/*
 * Collects unrelated helpers behind one class, and its integer kind only changes what
 * createComponent builds. The companion acquires an exclusive file lock with retry and backoff,
 * turns timestamp responses into results, resolves a camera session's feature group, and writes a
 * signed manifest JSON through a temp file and a rename. The instance members match subtitle MIME
 * types and build their parsers, act as a sample stream that is always ready and yields no data,
 * copy byte ranges, and register encoders. A TimestampResult from buildTimestampResult can be
 * passed to writeSignedManifest, which writes null fields as empty strings. Ten preset instances
 * and a lazily created kind-0 singleton are kept in the companion.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.channels.FileLock
import java.nio.charset.StandardCharsets
import java.util.Collections
import kotlinx.coroutines.delay
import org.json.JSONObject

// =====================================================================
//  Consolidated helper/utility class
// =====================================================================
class AppHelper(val kind: Int) :
    SubtitleParserFactory, ComponentFactory2, ByteCopier, SampleStream,
    FormatMatcher, Resettable, FlushableUnit, Lockable {

    /**
     * The ten preset instances with kinds 1 through 10 are built eagerly when the companion
     * initializes, so each exists once per class loader. Among them only kind 9 matches a
     * dedicated branch in createComponent; the rest fall through to the default branch.
     */
    companion object {
        /**
         * Public and mutable; it stays null until initInstance runs, so readers must call
         * initInstance first or handle null.
         */
        var instance: AppHelper? = null
        val KIND_1 = AppHelper(1)
        val KIND_2 = AppHelper(2)
        val KIND_3 = AppHelper(3)
        val KIND_4 = AppHelper(4)
        val KIND_5 = AppHelper(5)
        val KIND_6 = AppHelper(6)
        val KIND_7 = AppHelper(7)
        val KIND_8 = AppHelper(8)
        val KIND_9 = AppHelper(9)
        val KIND_10 = AppHelper(10)

        /**
         * Synchronized on the companion, so two threads racing through the null check cannot both
         * create an instance. The second caller sees the first caller's value and returns without
         * replacing it.
         */
        @Synchronized
        @JvmStatic fun initInstance() {
            if (instance == null) {
                // Kind 0 matches no case in createComponent, so this singleton always takes the
                // default ComponentProvider branch there.
                instance = AppHelper(0)
            }
        }

        /**
         * Takes an exclusive lock over the whole file through the stream's channel, suspending
         * between retries instead of blocking the thread. Delays double from 10 ms: 10, 20, 40 and
         * so on up to 40960 ms. That is 13 tries inside the loop and about 82 seconds of waiting
         * in total, then one last attempt whose failure propagates to the caller. The caller owns
         * the returned FileLock and must release it.
         */
        suspend fun lockWithBackoff(output: FileOutputStream): FileLock {

            var retryDelay = 10L // Initial delay in milliseconds, doubled after every deadlock
            // The bound is checked before each try. Once the doubled delay reaches 81920, which is
            // past 60000, the loop stops and control falls to the final attempt.
            while (retryDelay <= 60_000L)
            {
                try {
                    // Position 0 with size Long.MAX_VALUE covers the file however large it grows,
                    // and false asks for an exclusive lock rather than a shared one.
                    return output.channel. lock(0L, Long.MAX_VALUE, false)
                } catch (e: IOException) {
                    // Whether to retry depends only on this message substring. A null message
                    // counts as no match, so that exception is rethrown rather than retried.
                    if (e.message?. contains("Resource deadlock would occur") == true) {
                        // delay suspends the coroutine, so cancelling the caller ends the wait
                        // with a CancellationException instead of sleeping out the full backoff.
                        delay(retryDelay)
                        retryDelay *= 2
                    } else {
                        // Every IOException other than the deadlock case ends the call at once,
                        // without any further attempts.
                        throw e
                    }
                }
            }

            // Final attempt, fail with exception if not successful
            return output.channel.lock(0, Long.MAX_VALUE, false)
        }

        /**
         * Maps a TimestampResponse onto a fresh TimestampResult. The status comes from the success
         * flag, the hash algorithm is a fixed OID, and the token file is reduced to its name. The
         * other fields are copied across as they are.
         */
        @JvmStatic fun buildTimestampResult(response: TimestampResponse): TimestampResult {
            val result = TimestampResult()
            // This starting status matches the one writeSignedManifest writes when it receives no
            // result at all; the line that sets status from the success flag overwrites it.
            result.status = "not_requested"
            result.tsaUrl = null
            result.hashAlgorithm = null
            result.nonceHex = null
            result.responseContentType = null
            result.tokenFileName = null
            result.serialNumber = null
            result.genTimeIso = null

            // A response with success false still has its URL, nonce, serial and other fields
            // copied, so a failed entry can carry the details of the attempt.
            result.status = if (response.success) "timestamped" else "failed"
            result.tsaUrl = response.tsaUrl
            // OID of SHA-256
            result.hashAlgorithm = "2.16.840.1.101.3.4.2.1"
            // The String? casts let null through, so absent response fields stay null here and
            // become empty strings only when writeSignedManifest serializes them.
            result.nonceHex = response.nonceHex as String?
            result.responseContentType = response.contentType as String?
            val tokenFile = response.tokenFile as File?
            result.tokenFileName = if (tokenFile != null) tokenFile.name else ""
            // Copied unchanged; no formatting or validation of the serial happens here.
            result.serialNumber = response.serialNumber as String?
            result.genTimeIso = response.genTimeIso()
            return result
        }

        //creates a Path object that represents a straight line between two given points
        fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            // Each call builds a new Path, so callers may change it or add to it without affecting
            // paths returned to other callers.
            val line = Path()
            line.moveTo(x1, y1)
            line.lineTo(x2, y2)
            return line
        }

        /**
         * Decides which feature group a camera session can use. It returns null when nothing was
         * requested or when the resolver reports the group as not supported, and the resolved
         * group on success. It throws IllegalArgumentException when a device feature has undefined
         * kind or a required feature is unmet. A preferred feature that fails its check is dropped
         * with a log line instead of failing the call.
         */
        fun resolveFeatureGroup(sessionConfig: SessionFeatureConfig, lensFacing: CameraDescriptor): FeatureGroupResolution?  {
            // Built before the early returns, so even a call that requests no features constructs
            // a SessionStore for the given camera.
            val sessionStoreVar = SessionStore(lensFacing)
            Logger3.log(
                "ResolvedFeatureGroup",
                "resolveFeatureGroup: sessionConfig = $sessionConfig, lensFacing = ${lensFacing.facing()}"
            )

            // These are unchecked casts: element types are not verified here, so a wrong element
            // type only surfaces later, when an element is used.
            val requiredFeatures = sessionConfig.requiredFeatures as Set<Feature>
            val preferredFeatures = sessionConfig.preferredFeatures as List<Feature>

            // Example: a config with an empty required set and an empty preferred list returns
            // null here, before the device features are read.
            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                return null
            }

            val deviceFeatures = sessionConfig.deviceFeatures as List<DeviceFeature>
            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                // No feature has been added for resolution.
                Logger2.info("Must have at least one required or preferred feature")
                return null
            }

            // The run block yields the first problem it meets, in a fixed order: an undefined
            // device feature, then the first unmet required feature. Only when both checks pass
            // does it call the resolver. return@run leaves just the block, not the method, so its
            // value still goes through the type dispatch below.
            val resolution: Any? = run {
                // A device feature of undefined kind cannot be resolved
                for (deviceFeature in deviceFeatures) {
                    if (DeviceFeatureKinds.of(deviceFeature) == DeviceFeatureKind.UNDEFINED) {
                        // This check runs before any required feature is looked at. With both an
                        // undefined device feature and a missing required one, the caller gets the
                        // unsupported-feature error.
                        return@run UnsupportedFeature(deviceFeature)
                    }
                }

                // Every required feature must be satisfiable
                for (feature in requiredFeatures) {
                    // A null result means the device features satisfy this feature; a non-null one
                    // names what is missing and which feature needs it.
                    val missing: MissingFeatureResult? = SessionStore.checkFeature(feature, deviceFeatures)
                    if (missing != null) {
                        return@run missing
                    }
                }

                // Filter out not supported features
                val filteredPreferredFeatures: List<Feature> = preferredFeatures.filter { feature ->
                    val reason: MissingFeatureResult? = SessionStore.checkFeature(feature, deviceFeatures)
                    // The log call sits inside the filter predicate, so each rejected preferred
                    // feature produces one log line carrying its reason.
                    if (reason != null) {
                        Logger3.log("DefaultFeatureGroupResolver", "resolveFeatureGroup: filtered out preferred feature due to $reason")
                    }
                    // filter keeps the surviving preferred features in their original order when
                    // they are handed to resolve.
                    reason == null
                }
                Logger3.log("DefaultFeatureGroupResolver", "resolveFeatureGroup: filteredPreferredFeatures = $filteredPreferredFeatures")

                // Resolve the feature group
                sessionStoreVar.resolve(
                    sessionConfig,
                    filteredPreferredFeatures,
                    0,
                    emptyList<Feature>()
                )
            }


            // Only a ResolvedResult yields a group, and NotSupportedResult is a soft failure that
            // returns null. The two request errors throw. Anything else, including a null from
            // resolve, ends in ResolutionException.
            if (resolution is ResolvedResult) {
                val resolvedFeatureGroup = resolution.resolvedFeatureGroup
                Logger3.log("ResolvedFeatureGroup", "resolvedFeatureGroup = $resolvedFeatureGroup")
                return resolvedFeatureGroup
            }else if (resolution is NotSupportedResult) {
                Logger2.info("Feature group is not supported")
                return null
            } else if (resolution is UnsupportedFeature) {
                // The message is built from the device feature's toString followed by the fixed
                // suffix.
                throw IllegalArgumentException(resolution.deviceFeature.toString() + " is not supported")
            } else if (resolution is MissingFeatureResult) {
                // The message takes the form "<missing feature> must be added for <requiredBy>",
                // with both parts rendered through toString.
                throw IllegalArgumentException(resolution.missingFeature.toString() + " must be added for " + resolution.requiredBy)
            } else {
                throw ResolutionException()
            }
        }

        /**
         * Writes signed_manifest.json into dir, describing the manifest, its SHA-256 file, the
         * signature outputs and the timestamp state, and returns that file or null. dir must exist
         * or be creatable, and both manifest files must exist as regular files. Each failed check
         * logs and returns null before anything is written. The JSON goes to a .tmp sibling first,
         * and the old file is deleted only after that write succeeds.
         */
        @JvmStatic fun writeSignedManifest(dir: File, manifestFile: File, manifestSha256File: File, signatureOutcome: ProofExporter, timestampResult: TimestampResult?): File? {
            // Checks if the directory exists and creates it if it doesn't
            if (!dir.exists() && !dir.mkdirs()) {
                // mkdirs also creates missing parent directories; it is not called when dir
                // already exists.
                Logger2.error("Could not create export directory")
                return null
            }
            // Checks if the manifest file exists and is a file
            if (!manifestFile.exists() || !manifestFile.isFile) {
                // A path that exists but is a directory fails this check in the same way as a
                // missing file.
                Logger2.info("Manifest file missing")
                return null
            }
            // Checks if the manifest SHA file exists and is a file
            if (!manifestSha256File.exists() || !manifestSha256File.isFile) {
                Logger2.info("Manifest sha file missing")
                return null
            }
            // Creates a JSON object to hold the signed manifest data
            val json = JSONObject()
            json.put("signed_manifest_version", 1) // Version of the signed manifest format
            json.put("manifest_file", manifestFile.name) // Name of the manifest file
            json.put("manifest_sha256_file", manifestSha256File.name) // Name of the file containing the manifest's SHA-256 hash
            // The hash is computed from the manifest's contents at this moment. The separate sha
            // file is recorded only by name and is never compared with this value.
            json.put("manifest_sha256", FileHashes.hash(manifestFile)) // SHA-256 hash of the manifest file
            // Creates a JSON object to hold the signature data
            val jSONObject2 = JSONObject()
            // If the exporter fields hold other types, these casts throw ClassCastException, which
            // is not caught here, so the call fails instead of returning null. Only file names are
            // recorded, so the files' directories do not appear in the JSON.
            jSONObject2.put("key_alias", signatureOutcome.primary as String) // Alias of the key used for signing
            jSONObject2.put("signature_file", (signatureOutcome.extra as File).name) // Name of the signature file
            jSONObject2.put("certificate_file", (signatureOutcome.secondary as File).name) // Name of the certificate file
            jSONObject2.put("signature_info_file", (signatureOutcome.tertiary as File).name) // Name of the file containing signature information
            json.put("signature", jSONObject2) // Adds the signature data to the main JSON object
            // Creates a JSON object to hold the timestamp data
            val jSONObject3 = JSONObject()
            // Both branches write the same eight keys, so every timestamp field is always present.
            // A missing result gives status not_requested and empty strings for the rest.
            if (timestampResult == null) {
                // If no timestamp result is provided, sets default values
                jSONObject3.put("status", "not_requested")
                jSONObject3.put("tsa_url", "")
                jSONObject3.put("request_hash_algorithm", "")
                jSONObject3.put("request_nonce_hex", "")
                jSONObject3.put("response_content_type", "")
                jSONObject3.put("timestamp_token_file", "")
                jSONObject3.put("timestamp_token_serial_number", "")
                jSONObject3.put("timestamp_gen_time_iso", "")
            } else {
                // If a timestamp result is provided, populates the JSON object with its data
                jSONObject3.put("status", timestampResult.status as String?)
                // Each nullable field maps null to an empty string, so its key is still written
                // rather than left out.
                jSONObject3.put("tsa_url", if (timestampResult.tsaUrl == null) "" else timestampResult.tsaUrl as String)
                jSONObject3.put(
                    "request_hash_algorithm",
                    if (timestampResult.hashAlgorithm == null) "" else timestampResult.hashAlgorithm as String
                )
                jSONObject3.put("request_nonce_hex", if (timestampResult.nonceHex == null) "" else timestampResult.nonceHex as String)
                jSONObject3.put(
                    "response_content_type",
                    if (timestampResult.responseContentType == null) "" else timestampResult.responseContentType as String
                )
                jSONObject3.put(
                    "timestamp_token_file",
                    if (timestampResult.tokenFileName == null) "" else timestampResult.tokenFileName as String
                )
                jSONObject3.put(
                    "timestamp_token_serial_number",
                    if (timestampResult.serialNumber == null) "" else timestampResult.serialNumber as String
                )
                jSONObject3.put("timestamp_gen_time_iso", if (timestampResult.genTimeIso == null) "" else timestampResult.genTimeIso as String)
            }
            json.put("timestamp", jSONObject3) // Adds the timestamp data to the main JSON object
            // Creates the signed manifest file and writes the JSON data to it
            val signedManifest = File(dir, "signed_manifest.json")
            // Pretty-printed with two spaces per nesting level, so top-level keys are indented two
            // spaces and the signature and timestamp keys four.
            val jSONString: String = json.toString(2)
            // signedManifest is built from dir, so its parent is the dir path itself, and these
            // checks test that same directory again.
            val parent: File? = signedManifest.parentFile
            if (parent == null) {
                // If the parent directory is null, an error is logged
                Logger2.error("Target file parent is null")
                return null
            }
            if (!parent.exists() && !parent.mkdirs()) {
                // If the parent directory does not exist and cannot be created, an error is logged
                Logger2.error("Could not create target directory")
                return null
            }
            // The temp name is the final name plus .tmp in the same directory, so the rename below
            // moves the file within one directory.
            val atomicWriteFile = File(parent, signedManifest.name + ".tmp")
            // Opening with append false truncates any temp file left from an earlier run. use
            // closes the writer even when write throws. That exception still reaches the caller,
            // and any previous signed_manifest.json is left untouched.
            BufferedWriter(
                OutputStreamWriter(FileOutputStream(atomicWriteFile, false), StandardCharsets.UTF_8)
            ).use { bufferedWriter ->
                bufferedWriter.write(jSONString)
                bufferedWriter.flush()
            }
            // Deletes the old signed manifest file if it exists
            if (signedManifest.exists() && !signedManifest.delete()) {
                Logger2.error("Could not replace old signed manifest file")
                return null
            }
            // Renames the temporary file to the final signed manifest file name
            if (atomicWriteFile.renameTo(signedManifest)) {
                return signedManifest; // Returns the written file
            }
            // If renaming fails, an error is logged
            Logger2.error("Could not rename temp signed manifest file")
            // Reached only when the rename fails; at that point the temp file still holds the new
            // JSON.
            return null; // Returns null if the file cannot be written

        }



    }
    /**
     * Delegates to the primary constructor with kind 22, which createComponent sends to its
     * default branch. The opt getters do not throw on a missing key: optLong and optInt give 0 in
     * that case.
     */
    constructor(json: JSONObject) : this(22) {
        val billingPeriod = json.optString("billingPeriod")
        val priceCurrencyCode = json.optString("priceCurrencyCode")
        val formattedPrice = json.optString("formattedPrice")
        val priceAmountMicros = json.optLong("priceAmountMicros")
        val recurrenceMode = json.optInt("recurrenceMode")
        val billingCycleCount = json.optInt("billingCycleCount")
    }

    /**
     * Copies size bytes, starting at start, into a new array. Example: for a 10-byte source, start
     * 4 and size 3 return the bytes at indices 4, 5 and 6. A negative size throws
     * NegativeArraySizeException when the array is allocated, and a range running past the end of
     * source makes arraycopy throw IndexOutOfBoundsException.
     */
    override fun copyRange(source: ByteArray, start: Int, size: Int): ByteArray {
        val copy = ByteArray(size)
        System.arraycopy(source, start, copy, 0, size)
        return copy
    }

    /**
     * Identity mapping: returns its argument unchanged, including null.
     */
    override fun apply(obj1: Any?): Any? {
        return obj1;
    }

    /**
     * Rejects every candidate, whatever it contains.
     */
    override fun accepts(candidate: Candidate): Boolean {
        return false;
    }

    /**
     * Always reports data as available, so a caller polling for readiness never waits on this
     * stream.
     */
    override fun isReady(): Boolean {
        return true;
    }
    /**
     * The class holds no buffered state, only its kind, so flushing has nothing to discard.
     */
    override fun flush() {
    }
    /**
     * Skips nothing and reports 0 for any target position.
     */
    override fun skipTo(positionUs: Long): Int {
        return 0
    }

    /**
     * The decoder output and the third argument are ignored. Every call only sets the buffer flag
     * and returns -4, so reading never fills the buffer with sample data.
     */
    override fun readSampleData(decoder: FormatOutput, buffer: InputBuffer, throwable: Int): Int {
        // Marks the buffer as end of stream
        buffer.flags = 4
        return -4
    }

    /**
     * Accepts exactly the nine subtitle MIME types that getSupportFlags and createSubtitleDecoder
     * also handle. A type added to one of these three methods must be added to the other two, or a
     * track could be accepted without a parser. A null or unlisted MIME type returns false.
     */
    override fun supportsFormat(format: TrackFormat): Boolean {
        val mimeType = format.sampleMimeType
        return "application/x-subrip" == mimeType ||
                "text/vtt" == mimeType ||
                "application/x-quicktime-tx3g" == mimeType ||
                "text/x-ssa" == mimeType ||
                "application/x-mp4-vtt" == mimeType ||
                "application/pgs" == mimeType ||
                "application/vobsub" == mimeType ||
                "application/dvbsubs" == mimeType ||
                "application/ttml+xml" == mimeType

    }
    /**
     * Returns 1 or 2 for each of the same nine MIME types. For example, "text/vtt" gives 1 and
     * "application/pgs" gives 2. Any other type, including null, logs and yields 0.
     */
    override fun getSupportFlags(format: TrackFormat): Int {
        return when (format.sampleMimeType) {
            "application/x-subrip" -> 1
            "text/vtt" -> 1
            "application/x-quicktime-tx3g" -> 2
            "text/x-ssa" -> 1
            "application/x-mp4-vtt" -> 2
            "application/pgs" -> 2
            "application/ttml+xml" -> 1
            "application/vobsub" -> 2
            "application/dvbsubs" -> 2
            else -> {
                // The semicolon ends the log call, and 0 is the value of the else branch.
                Logger2.info("Unsupported MIME type: ${format.sampleMimeType}"); 0
            }
        }
    }

    /**
     * Builds a new parser on each call, chosen by MIME type. The ssa, tx3g and vobsub parsers
     * receive the format's initialization data, and the others get fixed constructor arguments. An
     * unlisted type logs and returns null, the same case in which getSupportFlags returns 0.
     */
    override fun createSubtitleDecoder(format: TrackFormat): SubtitleCueParser? {
        when (format.sampleMimeType) {
            "text/vtt" -> return VttSubtitleParser(5)
            "text/x-ssa" -> return SsaSubtitleParser(format.initializationData)
            "application/x-mp4-vtt" -> return Mp4VttSubtitleParser(1)
            "application/x-subrip" -> return SubripSubtitleParser()
            "application/x-quicktime-tx3g" -> return Tx3gSubtitleParser(format.initializationData)
            "application/pgs" -> return PgsSubtitleParser(12)
            "application/vobsub" -> return VobSubDecoder(format.initializationData)
            "application/dvbsubs" -> {
                // The DVB parser is set up field by field on the next lines: two paints, a canvas,
                // a display area, a default palette and the page configuration.
                val parser = DvbSubtitleParser()
                // The initialization data holds the two page ids
                val reader = ByteReader(format.initializationData[0] as ByteArray)
                val compositionPageId = reader.readUnsignedShort()
                val ancillaryPageId = reader.readUnsignedShort()
                val defaultPaint = Paint()
                parser.defaultPaint = defaultPaint
                // SRC replaces destination pixels, alpha included, instead of blending with them.
                defaultPaint.style = Paint.Style.FILL_AND_STROKE
                defaultPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
                defaultPaint.pathEffect = null
                val fillPaint = Paint()
                parser.fillPaint = fillPaint
                fillPaint.style = Paint.Style.FILL
                // DST_OVER draws beneath pixels already on the canvas, so this fill shows only
                // where nothing has been drawn yet.
                fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                fillPaint.pathEffect = null
                // Created with no bitmap attached; a bitmap has to be set on it before it can draw
                // anything.
                parser.canvas = Canvas()
                parser.displayArea = DisplayArea(719, 575, 0, 719, 0, 575)
                parser.defaultPalette = ColorPalette(
                    0,
                    intArrayOf(0, -1, -16777216, -8421505),
                    DvbSubtitleParser.secondaryDefaultPalette(),
                    DvbSubtitleParser.tertiaryDefaultPalette()
                )
                // Built from the two ids read above, in the order they were read.
                parser.pageConfig = PageConfig(compositionPageId, ancillaryPageId)
                return parser
            }
            "application/ttml+xml" -> return TtmlSubtitleParser()
                    else -> {Logger2.info("Unsupported MIME type: ${format.sampleMimeType}"); return null}
                }
                }
                /**
                 * Picks what to build from kind. Kind 28 runs ComponentInitializer and returns a
                 * new SharedComponent. Kind 9 returns an MlKitLanguageIdentifier built from the
                 * context and the first DelegateCreator after sorting. Every other kind, including
                 * 0, 1 to 8, 10 and 22, returns a ComponentProvider for AppComponents backed by
                 * the SharedComponent provider.
                 */
                override fun createComponent(jl: CaptureConfigBuilder): Any? {
                    when (kind) {
                        28 -> {
                            val produceFile = jl.get<ProtoDataStoreConfig>(ProtoDataStoreConfig::class.java)
                            val scope = jl.get<FrameMetadataChecker>(FrameMetadataChecker::class.java)
                            // Runs on every kind-28 call, before the component is created, and
                            // each such call returns a distinct SharedComponent.
                            ComponentInitializer.initialize()
                            val component = SharedComponent(0)
                            scope.state.value
                            return component
                        }
                        9 -> {
                            // Every registered DelegateCreator is fetched as a set and copied into
                            // a list, so that it can be sorted and indexed.
                            val registrar: Set<DelegateCreator> = jl.getAll(ComponentKey.of(DelegateCreator::class.java))
                            val componentRegistrars: ArrayList<DelegateCreator> = ArrayList<DelegateCreator>(registrar)

                            // Checks that at least one creator was registered before the list is
                            // indexed; the message names the failure for an empty list.
                            NullChecks.check(
                                "No delegate creator registered.",
                                !componentRegistrars.isEmpty()
                            )
                            // Only the first element after sorting is used, so the comparator
                            // decides which creator is chosen when several are registered.
                            // Collections.sort is stable, so elements it ranks equal keep the
                            // order in which the set was copied.
                            Collections.sort(componentRegistrars, ComparatorSelector.NOOP_COMPARATOR)
                            val context: Context = jl.get(Context::class.java) as Context
                            val componentRegistar = componentRegistrars[0]
                            return MlKitLanguageIdentifier(context, componentRegistar)
                        }
                        else -> return ComponentProvider(
                            AppComponents::class.java,
                            jl.getProvider(SharedComponent::class.java)
                        )
                    }
                }

    /**
     * Registers 200 encoders on config, each pairing a class with its encoder's INSTANCE. It reads
     * nothing from kind, so every instance registers the same set.
     */
    fun registerEncoders(config: EncoderRegistry) {
        // The same config receives every pairing in one pass, in the numbered order of the
        // classes.
        config.registerEncoder(EncodedMessage1::class.java, EncodedMessage1Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage2::class.java, EncodedMessage2Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage3::class.java, EncodedMessage3Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage4::class.java, EncodedMessage4Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage5::class.java, EncodedMessage5Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage6::class.java, EncodedMessage6Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage7::class.java, EncodedMessage7Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage8::class.java, EncodedMessage8Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage9::class.java, EncodedMessage9Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage10::class.java, EncodedMessage10Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage11::class.java, EncodedMessage11Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage12::class.java, EncodedMessage12Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage13::class.java, EncodedMessage13Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage14::class.java, EncodedMessage14Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage15::class.java, EncodedMessage15Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage16::class.java, EncodedMessage16Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage17::class.java, EncodedMessage17Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage18::class.java, EncodedMessage18Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage19::class.java, EncodedMessage19Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage20::class.java, EncodedMessage20Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage21::class.java, EncodedMessage21Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage22::class.java, EncodedMessage22Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage23::class.java, EncodedMessage23Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage24::class.java, EncodedMessage24Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage25::class.java, EncodedMessage25Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage26::class.java, EncodedMessage26Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage27::class.java, EncodedMessage27Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage28::class.java, EncodedMessage28Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage29::class.java, EncodedMessage29Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage30::class.java, EncodedMessage30Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage31::class.java, EncodedMessage31Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage32::class.java, EncodedMessage32Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage33::class.java, EncodedMessage33Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage34::class.java, EncodedMessage34Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage35::class.java, EncodedMessage35Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage36::class.java, EncodedMessage36Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage37::class.java, EncodedMessage37Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage38::class.java, EncodedMessage38Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage39::class.java, EncodedMessage39Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage40::class.java, EncodedMessage40Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage41::class.java, EncodedMessage41Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage42::class.java, EncodedMessage42Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage43::class.java, EncodedMessage43Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage44::class.java, EncodedMessage44Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage45::class.java, EncodedMessage45Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage46::class.java, EncodedMessage46Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage47::class.java, EncodedMessage47Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage48::class.java, EncodedMessage48Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage49::class.java, EncodedMessage49Encoder.INSTANCE)
        // The 50th registration, and the only one whose class does not follow the EncodedMessage
        // naming; NullChecks gets its own encoder.
        config.registerEncoder(NullChecks::class.java, NullChecksEncoder.INSTANCE)
        config.registerEncoder(EncodedMessage51::class.java, EncodedMessage51Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage52::class.java, EncodedMessage52Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage53::class.java, EncodedMessage53Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage54::class.java, EncodedMessage54Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage55::class.java, EncodedMessage55Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage56::class.java, EncodedMessage56Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage57::class.java, EncodedMessage57Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage58::class.java, EncodedMessage58Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage59::class.java, EncodedMessage59Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage60::class.java, EncodedMessage60Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage61::class.java, EncodedMessage61Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage62::class.java, EncodedMessage62Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage63::class.java, EncodedMessage63Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage64::class.java, EncodedMessage64Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage65::class.java, EncodedMessage65Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage66::class.java, EncodedMessage66Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage67::class.java, EncodedMessage67Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage68::class.java, EncodedMessage68Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage69::class.java, EncodedMessage69Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage70::class.java, EncodedMessage70Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage71::class.java, EncodedMessage71Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage72::class.java, EncodedMessage72Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage73::class.java, EncodedMessage73Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage74::class.java, EncodedMessage74Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage75::class.java, EncodedMessage75Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage76::class.java, EncodedMessage76Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage77::class.java, EncodedMessage77Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage78::class.java, EncodedMessage78Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage79::class.java, EncodedMessage79Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage80::class.java, EncodedMessage80Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage81::class.java, EncodedMessage81Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage82::class.java, EncodedMessage82Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage83::class.java, EncodedMessage83Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage84::class.java, EncodedMessage84Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage85::class.java, EncodedMessage85Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage86::class.java, EncodedMessage86Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage87::class.java, EncodedMessage87Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage88::class.java, EncodedMessage88Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage89::class.java, EncodedMessage89Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage90::class.java, EncodedMessage90Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage91::class.java, EncodedMessage91Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage92::class.java, EncodedMessage92Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage93::class.java, EncodedMessage93Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage94::class.java, EncodedMessage94Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage95::class.java, EncodedMessage95Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage96::class.java, EncodedMessage96Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage97::class.java, EncodedMessage97Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage98::class.java, EncodedMessage98Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage99::class.java, EncodedMessage99Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage100::class.java, EncodedMessage100Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage101::class.java, EncodedMessage101Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage102::class.java, EncodedMessage102Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage103::class.java, EncodedMessage103Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage104::class.java, EncodedMessage104Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage105::class.java, EncodedMessage105Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage106::class.java, EncodedMessage106Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage107::class.java, EncodedMessage107Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage108::class.java, EncodedMessage108Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage109::class.java, EncodedMessage109Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage110::class.java, EncodedMessage110Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage111::class.java, EncodedMessage111Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage112::class.java, EncodedMessage112Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage113::class.java, EncodedMessage113Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage114::class.java, EncodedMessage114Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage115::class.java, EncodedMessage115Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage116::class.java, EncodedMessage116Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage117::class.java, EncodedMessage117Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage118::class.java, EncodedMessage118Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage119::class.java, EncodedMessage119Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage120::class.java, EncodedMessage120Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage121::class.java, EncodedMessage121Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage122::class.java, EncodedMessage122Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage123::class.java, EncodedMessage123Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage124::class.java, EncodedMessage124Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage125::class.java, EncodedMessage125Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage126::class.java, EncodedMessage126Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage127::class.java, EncodedMessage127Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage128::class.java, EncodedMessage128Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage129::class.java, EncodedMessage129Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage130::class.java, EncodedMessage130Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage131::class.java, EncodedMessage131Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage132::class.java, EncodedMessage132Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage133::class.java, EncodedMessage133Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage134::class.java, EncodedMessage134Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage135::class.java, EncodedMessage135Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage136::class.java, EncodedMessage136Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage137::class.java, EncodedMessage137Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage138::class.java, EncodedMessage138Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage139::class.java, EncodedMessage139Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage140::class.java, EncodedMessage140Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage141::class.java, EncodedMessage141Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage142::class.java, EncodedMessage142Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage143::class.java, EncodedMessage143Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage144::class.java, EncodedMessage144Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage145::class.java, EncodedMessage145Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage146::class.java, EncodedMessage146Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage147::class.java, EncodedMessage147Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage148::class.java, EncodedMessage148Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage149::class.java, EncodedMessage149Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage150::class.java, EncodedMessage150Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage151::class.java, EncodedMessage151Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage152::class.java, EncodedMessage152Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage153::class.java, EncodedMessage153Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage154::class.java, EncodedMessage154Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage155::class.java, EncodedMessage155Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage156::class.java, EncodedMessage156Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage157::class.java, EncodedMessage157Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage158::class.java, EncodedMessage158Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage159::class.java, EncodedMessage159Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage160::class.java, EncodedMessage160Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage161::class.java, EncodedMessage161Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage162::class.java, EncodedMessage162Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage163::class.java, EncodedMessage163Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage164::class.java, EncodedMessage164Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage165::class.java, EncodedMessage165Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage166::class.java, EncodedMessage166Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage167::class.java, EncodedMessage167Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage168::class.java, EncodedMessage168Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage169::class.java, EncodedMessage169Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage170::class.java, EncodedMessage170Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage171::class.java, EncodedMessage171Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage172::class.java, EncodedMessage172Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage173::class.java, EncodedMessage173Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage174::class.java, EncodedMessage174Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage175::class.java, EncodedMessage175Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage176::class.java, EncodedMessage176Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage177::class.java, EncodedMessage177Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage178::class.java, EncodedMessage178Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage179::class.java, EncodedMessage179Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage180::class.java, EncodedMessage180Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage181::class.java, EncodedMessage181Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage182::class.java, EncodedMessage182Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage183::class.java, EncodedMessage183Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage184::class.java, EncodedMessage184Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage185::class.java, EncodedMessage185Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage186::class.java, EncodedMessage186Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage187::class.java, EncodedMessage187Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage188::class.java, EncodedMessage188Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage189::class.java, EncodedMessage189Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage190::class.java, EncodedMessage190Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage191::class.java, EncodedMessage191Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage192::class.java, EncodedMessage192Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage193::class.java, EncodedMessage193Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage194::class.java, EncodedMessage194Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage195::class.java, EncodedMessage195Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage196::class.java, EncodedMessage196Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage197::class.java, EncodedMessage197Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage198::class.java, EncodedMessage198Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage199::class.java, EncodedMessage199Encoder.INSTANCE)
        config.registerEncoder(EncodedMessage200::class.java, EncodedMessage200Encoder.INSTANCE)
    }

}
