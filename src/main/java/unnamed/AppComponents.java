/*
 * Packages a recording session's logs and export files into evidence.zip, converts preference maps
 * to and from a protobuf message, and carries a set of small interface implementations on one
 * class. exportEvidenceZip feeds each file through addFileToZip into a temporary zip, then swaps
 * it in for any earlier archive. parsePreferences and serializePreferences work over the same
 * eight value kinds. Parse failures surface as CorruptPreferencesException, and other throwables
 * pass through rethrow unchanged. Of the instance methods only create reads kind; the rest return
 * fixed values or clock readings.
 */
package unnamed;

import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.attribute.FileAttribute;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Logger;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class AppComponents implements ComponentFactory2, Clock, SubtitleDecoderFactory, SeekInfoFactory, ByteArrayMapper, FileAttributeSource, SupplierRole, Timer {
    /**
     * Selects the behaviour of create: 3 builds an executor holder, any other value a
     * DelegateCreator. No other method reads it.
     */
    public final int kind;

    /**
     * Shared instances for the kinds in use; there is none for 6.
     */
    public final static AppComponents KIND_1 = new AppComponents(1);
    public final static AppComponents KIND_2 = new AppComponents(2);
    public final static AppComponents KIND_3 = new AppComponents(3);
    public final static AppComponents KIND_4 = new AppComponents(4);
    public final static AppComponents KIND_5 = new AppComponents(5);
    public final static AppComponents KIND_7 = new AppComponents(7);
    public final static AppComponents KIND_8 = new AppComponents(8);
    public final static AppComponents KIND_9 = new AppComponents(9);
    public final static AppComponents KIND_10 = new AppComponents(10);

    public AppComponents(int kind) {
        this.kind = kind;
    }

    public static AppComponents instance;

    /**
     * Writes one file as a zip entry named by its path relative to baseDir, optionally placed
     * under folderPath. A missing or non-file path is only reported and the stream is left
     * untouched, so callers need no existence check of their own.
     */
    public static void addFileToZip(ZipOutputStream zos, File baseDir, File file, String folderPath) throws IOException {
        if (file.exists() && file.isFile()) {
            String basePath = baseDir.getAbsolutePath();
            String filePath = file.getAbsolutePath();
            String zipEntryName;
            // Example: baseDir /data/s and file /data/s/logs/a.txt give rel /logs/a.txt, then
            // logs/a.txt once the leading separator is dropped. A file outside baseDir falls back
            // to its bare name.
            if (filePath.startsWith(basePath)) {
                String rel = filePath.substring(basePath.length());
                if (rel.startsWith(File.separator)) {
                    rel = rel.substring(1);
                }
                // Zip entry names use '/' whatever the platform separator is.
                zipEntryName = rel.replace(File.separatorChar, '/');
            } else {
                zipEntryName = file.getName();
            }
            // The prefix is normalised to forward slashes with no leading or trailing ones, so
            // folderPath /exports/42/ with entry a.txt becomes exports/42/a.txt.
            if (folderPath != null && !folderPath.trim().isEmpty()) {
                String prefix = folderPath.replace('\\', '/');
                while (prefix.startsWith("/")) prefix = prefix.substring(1);
                while (prefix.endsWith("/")) prefix = prefix.substring(0, prefix.length() - 1);
                zipEntryName = Registry.concat(new StringBuilder(), prefix, "/", zipEntryName);
            }
            ZipEntry entry = new ZipEntry(zipEntryName);
            // Keeps the file's modification time on the entry.
            entry.setTime(file.lastModified());
            // ZipOutputStream rejects a second entry of the same name with a ZipException, so two
            // inputs resolving to one name abort the whole archive.
            zos.putNextEntry(entry);
            try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file))) {
                // Copies in 8 KB chunks until read returns -1; closeEntry then finishes this entry
                // before the next putNextEntry.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = bis.read(buffer)) != -1) zos.write(buffer, 0, len);
            }
            zos.closeEntry();
        } else {
            ErrorFormatter.report("File missing: ", file.getAbsolutePath());
        }
    }

    /**
     * Builds evidence.zip in exportDir and returns it, or null when creating the directory,
     * removing the old zip or the rename fails. IOExceptions while writing propagate and leave
     * evidence.zip.tmp behind. Session files are named relative to the session directory, and
     * export files land under exports/<session id>/. hashResult must be non-null; cameraMeta may
     * be null.
     */
    public static File exportEvidenceZip(
            SessionInfo session,
            File exportDir,
            File exportsLog,
            File privacyLog,
            File recorderRaw,
            File recorderError,
            File ffmpegLog,
            File ffmpegConfig,
            File cameraMeta,
            File hashResult
    ) throws IOException {
        File sessionDir = session.directory;

        // Creates the export directory with its parents on first use. A failure is logged and ends
        // the export with null before any file is written.
        if (!exportDir.exists()) {
            if (!exportDir.mkdirs()) {
                Logger2.error("Could not create export directory");
                return null;
            }
        }

        File finalZip = new File(exportDir, "evidence.zip");
        // Writing goes to a temporary file so that a failed run does not overwrite an earlier
        // evidence.zip.
        File tmpZip = new File(exportDir, "evidence.zip.tmp");

        // The try-with-resources closes the stream, which writes the zip's central directory,
        // before the rename below. Renaming an unclosed archive would publish an incomplete file.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(tmpZip))) {
            zos.setLevel(Deflater.BEST_COMPRESSION);

            // The session log is written first so it leads the archive.
            File logSession = session.logFile;
            addFileToZip(zos, sessionDir, logSession, null);

            List<File> allRaw = session.files;
            for (File f : allRaw) {
                // Skips the log added above, compared by absolute path; adding it twice would be a
                // duplicate entry name and throw.
                if (!f.getAbsolutePath().equals(logSession.getAbsolutePath())) {
                    addFileToZip(zos, sessionDir, f, null);
                }
            }

            // Example: session id 42 puts exportsLog at exports/42/ followed by its path relative
            // to exportDir.
            String exportsFolder = "exports/" + session.id;
            // These six are added unconditionally; any that is missing is only reported by
            // addFileToZip.
            addFileToZip(zos, exportDir, exportsLog, exportsFolder);
            addFileToZip(zos, exportDir, privacyLog, exportsFolder);
            addFileToZip(zos, exportDir, recorderRaw, exportsFolder);
            addFileToZip(zos, exportDir, recorderError, exportsFolder);
            addFileToZip(zos, exportDir, ffmpegLog, exportsFolder);
            addFileToZip(zos, exportDir, ffmpegConfig, exportsFolder);

            // The camera metadata is optional: a null or absent file is skipped without a report.
            if (cameraMeta != null && cameraMeta.exists() && cameraMeta.isFile()) {
                addFileToZip(zos, exportDir, cameraMeta, exportsFolder);
            }

            // Unlike cameraMeta, hashResult is dereferenced without a null check.
            if (hashResult.exists() && hashResult.isFile()) {
                addFileToZip(zos, exportDir, hashResult, exportsFolder);
            }
        }

        // The old archive is removed first because File.renameTo's handling of an existing target
        // is platform dependent. Between this delete and the rename there is briefly no
        // evidence.zip.
        if (finalZip.exists() && !finalZip.delete()) {
            Logger2.error("Could not replace old zip file");
            return null;
        }

        if (tmpZip.renameTo(finalZip)) {
            return finalZip;
        } else {
            Logger2.error("Could not rename temp zip file");
            return null;
        }
    }

    /**
     * Parses a serialized preference map from source and returns a new map holding one typed entry
     * per proto entry. A malformed message, or an entry with no value, raises
     * CorruptPreferencesException. Any other throwable is rethrown as is through rethrow.
     */
    public static PreferenceMap parsePreferences(ByteSource source) {
        try {
            SourceInputStream input = new SourceInputStream(source);
            PreferenceMapProto proto;
            try {
                // Protobuf parse errors become CorruptPreferencesException, with the original as
                // the cause.
                proto = PreferenceMapProto.parseFrom(input);
            } catch (ProtoParseException e) {
                throw new CorruptPreferencesException("Unable to parse preferences proto.", e);
            }
            PreferencePair[] pairs = new PreferencePair[0];
            PreferenceMap mutablePreferences = new PreferenceMap(false);
            PreferencePair[] pairs2 = Arrays.copyOf(pairs, 0);
            mutablePreferences.checkMutable();
            if (pairs2.length > 0) {
                PreferencePair pair = pairs2[0];
                throw null;
            }
            Map map = proto.getPreferencesMap();
            map.getClass();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                PreferenceValue protoValue = (PreferenceValue) entry.getValue();
                key.getClass();
                protoValue.getClass();
                // A value case of 0 maps to -1 and means no value. Other cases are translated
                // through ValueCaseMapping to the branch numbers below, 1 to 8 for the stored
                // types.
                int i = protoValue.getValueCase();
                switch (i == 0 ? -1 : ValueCaseMapping.valueCases[BitFormatter.ordinal(i)]) {
                    case -1:
                        throw new CorruptPreferencesException("Value case is null.", null);
                    case 1:
                        Boolean value = protoValue.getBoolean();
                        mutablePreferences.set(new PreferenceKey(key), value);
                        break;
                    case 2:
                        float value2 = protoValue.getFloat();
                        mutablePreferences.set(new PreferenceKey(key), Float.valueOf(value2));
                        break;
                    case 3:
                        double value3 = protoValue.getDouble();
                        mutablePreferences.set(new PreferenceKey(key), Double.valueOf(value3));
                        break;
                    case 4:
                        int value4 = protoValue.getInteger();
                        mutablePreferences.set(new PreferenceKey(key), Integer.valueOf(value4));
                        break;
                    case 5:
                        long value5 = protoValue.getLong();
                        mutablePreferences.set(new PreferenceKey(key), Long.valueOf(value5));
                        break;
                    case 6:
                        String value6 = protoValue.getString();
                        value6.getClass();
                        mutablePreferences.set(new PreferenceKey(key), value6);
                        break;
                    case 7:
                        StringSetValue stringSet = protoValue.getStringSet();
                        ProtoStringList strings = stringSet.getStrings();
                        strings.getClass();
                        mutablePreferences.set(new PreferenceKey(key), CollectionUtils.toSet(strings));
                        break;
                    case 8:
                        // An empty byte sequence reuses the shared ProtoInternal.EMPTY_BYTES
                        // array. Otherwise size bytes are copied into a fresh array, so a 3-byte
                        // value yields a new byte[3].
                        ByteSequence byteSequence = protoValue.getBytes();
                        byte[] bytes = null;
                        int size = byteSequence.size();
                        if (size == 0) {
                            bytes = ProtoInternal.EMPTY_BYTES;
                        } else {
                            byte[] copied = new byte[size];
                            byteSequence.copyTo(size, copied);
                            bytes = copied;
                        }
                        bytes.getClass();
                        mutablePreferences.set(new PreferenceKey(key), bytes);
                        break;
                    // Branch 9 carries nothing to store and is treated as corruption.
                    case 9:
                        throw new CorruptPreferencesException("Value not set.", null);
                    // Any branch number outside -1 to 9 raises UnmatchedBranchError.
                    default:
                        throw new UnmatchedBranchError();
                }
            }
            Map mutableAppOpts = mutablePreferences.asMap();
            // The entries are copied into a LinkedHashMap that keeps the iteration order of
            // mutablePreferences.asMap(). The copy is wrapped in a new PreferenceMap with the flag
            // set to true.
            LinkedHashMap linkedHashMap = new LinkedHashMap(mutableAppOpts);
            return new PreferenceMap(linkedHashMap, true);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Serializes a PreferenceMap to sink as one protobuf message, with one proto value per entry
     * keyed by the preference name. Nothing is written until every entry has been converted. An
     * unsupported value type therefore logs an error and returns with nothing written to sink.
     */
    public static void serializePreferences(Object obj, ByteSink sink) {
        Map map = ((PreferenceMap) obj).asMap();
        ProtoBuilder mapBuilder = PreferenceMapProto.newBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            PreferenceKey preferenceKey = (PreferenceKey) entry.getKey();
            Object value = entry.getValue();
            String keyName = preferenceKey.name;
            PreferenceValue protoValue = null;
            // Each branch creates a fresh value builder, calls copyOnWrite before setting its
            // instance, and then builds the proto value.
            if (value instanceof Boolean) {
                ProtoBuilder valueBuilder = PreferenceValue.newBuilder();
                Boolean value2 = (Boolean) value;
                boolean booleanValue = value2;
                valueBuilder.copyOnWrite();
                PreferenceValue.setBoolean((PreferenceValue) valueBuilder.instance, booleanValue);
                protoValue = (PreferenceValue) valueBuilder.build();
            } else if (value instanceof Float) {
                ProtoBuilder valueBuilder = PreferenceValue.newBuilder();
                float floatValue = ((Number) value).floatValue();
                float f = floatValue;
                valueBuilder.copyOnWrite();
                PreferenceValue.setFloat((PreferenceValue) valueBuilder.instance, f);
                protoValue = (PreferenceValue) valueBuilder.build();
            } else if (value instanceof Double) {
                ProtoBuilder valueBuilder = PreferenceValue.newBuilder();
                double doubleValue = ((Number) value).doubleValue();
                double value3 = doubleValue;
                valueBuilder.copyOnWrite();
                PreferenceValue.setDouble((PreferenceValue) valueBuilder.instance, value3);
                protoValue = (PreferenceValue) valueBuilder.build();
            } else if (value instanceof Integer) {
                ProtoBuilder valueBuilder = PreferenceValue.newBuilder();
                Integer value4 = (Integer) value;
                int intValue = value4;
                valueBuilder.copyOnWrite();
                PreferenceValue.setInteger((PreferenceValue) valueBuilder.instance, intValue);
                protoValue = (PreferenceValue) valueBuilder.build();
            } else if (value instanceof Long) {
                ProtoBuilder valueBuilder = PreferenceValue.newBuilder();
                Long value5 = (Long) value;
                long longValue = value5;
                valueBuilder.copyOnWrite();
                PreferenceValue.setLong((PreferenceValue) valueBuilder.instance, longValue);
                protoValue = (PreferenceValue) valueBuilder.build();
            } else if (value instanceof String) {
                ProtoBuilder valueBuilder = PreferenceValue.newBuilder();
                String value6 = (String) value;
                valueBuilder.copyOnWrite();
                PreferenceValue.setString((PreferenceValue) valueBuilder.instance, value6);
                protoValue = (PreferenceValue) valueBuilder.build();
            } else if (value instanceof Set) {
                ProtoBuilder valueBuilder = PreferenceValue.newBuilder();
                ProtoBuilder setBuilder = StringSetValue.newBuilder();
                Set value7 = (Set) value;
                setBuilder.copyOnWrite();
                StringSetValue.addAllStrings((StringSetValue) setBuilder.instance, value7);
                valueBuilder.copyOnWrite();
                PreferenceValue.setStringSet((PreferenceValue) valueBuilder.instance, (StringSetValue) setBuilder.build());
                protoValue = (PreferenceValue) valueBuilder.build();
            } else if (value instanceof byte[]) {
                ProtoBuilder valueBuilder = PreferenceValue.newBuilder();
                byte[] bytes = (byte[]) value;
                byte[] bundleBytes = bytes;
                // The array is copied into a ByteSequence from offset 0 over its full length.
                ByteSequence byteSequence = ByteSequence.copyFrom(bundleBytes, 0, bundleBytes.length);
                valueBuilder.copyOnWrite();
                PreferenceValue.setBytes((PreferenceValue) valueBuilder.instance, byteSequence);
                protoValue = (PreferenceValue) valueBuilder.build();
            } else {
                Logger2.error("PreferencesSerializer does not support type: ".concat(value.getClass().getName()));
                return;
            }
            mapBuilder.getClass();
            keyName.getClass();
            // Entries go into the builder's mutable preferences map after copyOnWrite, the same
            // order of calls the value builders use.
            mapBuilder.copyOnWrite();
            Map mutablePrefs = PreferenceMapProto.getMutablePreferencesMap((PreferenceMapProto) mapBuilder.instance);
            // Two keys with the same name leave only the later value in the message.
            mutablePrefs.put(keyName, protoValue);
        }
        PreferenceMapProto build = (PreferenceMapProto) mapBuilder.build();
        SinkOutputStream kotlinOutputStream = new SinkOutputStream(sink);
        int serializedSize = build.getSerializedSize(null);
        Logger writerLogger = CodedWriter.logger;
        // The writer buffer is the serialized size capped at 4096 bytes: a 300-byte message gets a
        // 300-byte buffer, a 10000-byte message a 4096-byte one.
        int bufferSize = serializedSize > 4096 ? 4096 : serializedSize;
        CodedWriter codedOutput = new CodedWriter(kotlinOutputStream, bufferSize);
        build.writeTo(codedOutput);
        // Any bytes still held in the writer's buffer after writeTo are written out here.
        if (codedOutput.position > 0) {
            codedOutput.flushBuffer();
        }
    }

    @Override
    public SeekInfo createTimer() {
        return new SeekMap(-9223372036854775807L);
    }

    @Override
    public Object transform(Object obj) {
        return (byte[]) obj;
    }

    @Override
    public long getSize(ExtractorInput input) {
        return -1L;
    }

    @Override
    public long currentMicros() {
        return System.nanoTime() / 1000L;
    }

    @Override
    public long elapsedRealtimeMicros() {
        return SystemClock.elapsedRealtimeNanos() / 1000L;
    }

    @Override
    public Object create(GalleryLayoutHelper container) {
        switch(this.kind) {
            case 3:
                Object resolved = container.resolve(new DependencyKey(ExecutorQualifier.class, Executor.class));
                resolved.getClass();
                Executor executor = (Executor)resolved;
                return new ExecutorHolder(executor);
            // Every other kind, including all KIND_ constants except KIND_3, gets a new
            // DelegateCreator on each call.
            default:
                DelegateCreator creator = new DelegateCreator();
                return creator;
        }
    }

    @Override
    public long adjust(long value) {
        return value;
    }

    @Override
    public void onUpdate(long value) {
    }

    @Override
    public Object get() {
        JobBuilder jobBuilder = new JobBuilder(27);
        HashMap configs = new HashMap();
        Set flags = Collections.EMPTY_SET;
        if (flags != null) {
            PriorityConfig defaultConfig = new PriorityConfig(30000L, 86400000L, flags);
            configs.put(Priority.DEFAULT, defaultConfig);
            if (flags != null) {
                PriorityConfig highestConfig = new PriorityConfig(1000L, 86400000L, flags);
                configs.put(Priority.HIGHEST, highestConfig);
                if (flags != null) {
                    Flag[] idleFlags = new Flag[]{Flag.DEVICE_IDLE};
                    Set idleFlagSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(idleFlags)));
                    if (idleFlagSet != null) {
                        PriorityConfig veryLowConfig = new PriorityConfig(86400000L, 86400000L, idleFlagSet);
                        configs.put(Priority.VERY_LOW, veryLowConfig);
                        // The check passes only when Priority declares no constants beyond the
                        // three configured here. Adding one without an entry above makes get log
                        // an error and return null.
                        if (configs.keySet().size() >= Priority.values().length) {
                            new HashMap();
                            return new JobConfig(jobBuilder, configs);
                        } else {
                            Logger2.error("Not all priorities have been configured");
                            return null;
                        }
                    } else {
                        Assertions.fail("Null flags");
                        return null;
                    }
                } else {
                    Assertions.fail("Null flags");
                    return null;
                }
            } else {
                Assertions.fail("Null flags");
                return null;
            }
        } else {
            Assertions.fail("Null flags");
            return null;
        }
    }

    public long noDelay(long value) {
        return -9223372036854775807L;
    }

    public float getRate(long value) {
        return 1.0F;
    }

    @Override
    public FileAttribute<?> unsupportedAttribute() throws IOException {
        throw new IOException("unrecognized FileSystem type ".concat(String.valueOf(FileSystems.getDefault())));
    }

    // Rethrows any throwable without it having to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, leaves
        // unchanged. The RuntimeException return type lets callers write throw rethrow(e) to
        // satisfy the compiler.
        throw (T) thrown;
    }
}
