/*
 * Turns a stored attachment into Android intents for viewing or sharing it. getAttachmentUri
 * checks that the file exists, detects its type and asks FileUriProvider for a uri under the app's
 * ".fileprovider" authority, appending the display name and the detected type as query parameters.
 * createSendIntent and createViewIntent take their intent type from the content resolver's getType
 * on that uri, and also put the uri into ClipData next to a read grant.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public abstract class AttachmentIntents {
    /**
     * The order of checks decides the result. An RTF signature wins over everything. Zip probing
     * runs only when neither the name nor the declared type gave a specific type. Otherwise
     * MimeTypes.sniff decides from the first 16 bytes. Any failure, such as an unreadable file,
     * escapes unchecked through sneakyThrow rather than as a declared IOException.
     */
    public static java.lang.String detectMimeType(File file, java.lang.String displayName, java.lang.String declaredMime) {
        try {
            byte[] buffer = new byte[16];
            int bytesRead;
            try (InputStream stream = new FileInputStream(file)) {
                // For an empty file read returns -1, so both signature tests below fail on their
                // length checks.
                bytesRead = stream.read(buffer);
            }
            java.lang.String normalizedDeclared = MimeTypes.normalize(declaredMime);
            java.lang.String nameBasedMime = mimeTypeForName(displayName);
            // A recognised extension replaces the declared type, so "notes.txt" declared as
            // application/pdf is treated as text/plain from here on.
            if (!"application/octet-stream".equals(nameBasedMime)) {
                normalizedDeclared = nameBasedMime;
            }
            // "{\rtf" signature
            if (bytesRead >= 5 && buffer[0] == 123 && buffer[1] == 92 && buffer[2] == 114 && buffer[3] == 116 && buffer[4] == 102) {
                return "application/rtf";
            }
            // "PK" signature: small zip archives are inspected for office document markers
            if (bytesRead >= 4 && buffer[0] == 80 && buffer[1] == 75 && "application/octet-stream".equals(normalizedDeclared)
                    && file.length() <= 8388608L) {
                try (ZipFile zipFile = new ZipFile(file)) {
                    // Archives larger than 8 MiB are never opened, and those with more than 2048
                    // entries are not searched, which bounds the work spent here.
                    if (zipFile.size() <= 2048) {
                        if (zipFile.getEntry("word/document.xml") != null) {
                            return mimeTypeForName("file.docx");
                        }
                        if (zipFile.getEntry("xl/workbook.xml") != null) {
                            return mimeTypeForName("file.xlsx");
                        }
                        ZipEntry mimeEntry = zipFile.getEntry("mimetype");
                        // getSize gives -1 when the entry size is unknown, which also passes this
                        // test; the read below still takes at most 128 bytes.
                        if (mimeEntry != null && mimeEntry.getSize() <= 128L) {
                            try (InputStream is = zipFile.getInputStream(mimeEntry)) {
                                byte[] entryBuffer = new byte[128];
                                int entryRead = is.read(entryBuffer);
                                // The entry text must equal the ODT type exactly; any extra byte,
                                // such as a trailing newline, makes this comparison fail.
                                if (entryRead > 0 && new java.lang.String(entryBuffer, 0, entryRead, StandardCharsets.US_ASCII).equals(mimeTypeForName("file.odt"))) {
                                    return mimeTypeForName("file.odt");
                                }
                            }
                        }
                    }
                } catch (ZipException e) {
                    // not a readable zip archive; fall back to content sniffing
                }
            }
            // Math.max turns the -1 of an empty file into a length of 0.
            return MimeTypes.sniff(buffer, Math.max(0, bytesRead), normalizedDeclared);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static java.lang.String getDisplayName(Message m) {
        if (m.title != null) {
            return m.title;
        }
        if (m.displayName != null) {
            return m.displayName;
        }
        return m.file.getName();
    }

    /**
     * Takes the text after the last '.', lower-cased with Locale.ROOT so the result does not
     * depend on the device locale. A name without a dot is matched whole, so "PDF" and
     * "report.PDF" both give application/pdf. Null, "" and "archive.tar.gz" all give
     * application/octet-stream.
     */
    public static java.lang.String mimeTypeForName(java.lang.String displayName) {
        java.lang.String lower = displayName == null ? "" : displayName.toLowerCase(Locale.ROOT);
        java.lang.String extension = lower.substring(lower.lastIndexOf(46) + 1);
        switch (extension) {
            case "md":
            case "log":
            case "txt":
                return "text/plain";
            case "csv":
                return "text/csv";
            case "doc":
                return "application/msword";
            case "gif":
                return "image/gif";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "mp4":
                return "video/mp4";
            case "mov":
                return "video/quicktime";
            case "odt":
                return "application/vnd.oasis.opendocument.text";
            case "pdf":
                return "application/pdf";
            case "png":
                return "image/png";
            case "rtf":
                return "application/rtf";
            case "tsv":
                return "text/tab-separated-values";
            case "xls":
                return "application/vnd.ms-excel";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "webp":
                return "image/webp";
            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            default:
                return "application/octet-stream";
        }
    }

    public static Intent createSendIntent(Context context, Message m) throws FileNotFoundException {
        Uri uri = getAttachmentUri(context, m);
        // The type is whatever the resolver reports for this uri, not the detected value directly.
        Intent intent = new Intent("android.intent.action.SEND").setType(context.getContentResolver().getType(uri)).putExtra("android.intent.extra.STREAM", uri).putExtra("android.intent.extra.TITLE", getDisplayName(m)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Because the uri is also in ClipData, the read grant flag covers it for the app that
        // receives the intent.
        intent.setClipData(ClipData.newUri(context.getContentResolver(), getDisplayName(m), uri));
        return intent;
    }

    public static Uri getAttachmentUri(Context context, Message m) throws FileNotFoundException {
        File file = m.file;
        // This check comes first, so a missing file or a directory gives a FileNotFoundException
        // instead of an unchecked error from detectMimeType.
        if (!file.isFile()) {
            throw new FileNotFoundException("Attachment original missing");
        }
        java.lang.String mime = detectMimeType(file, getDisplayName(m), m.mimeType);
        java.lang.String authority = context.getPackageName() + ".fileprovider";
        java.lang.String displayName = getDisplayName(m);
        Uri uri = FileUriProvider.getUriForFile(context, authority, file);
        // Each call re-reads the file to detect its type before the two parameters are appended.
        return uri.buildUpon().appendQueryParameter("displayName", displayName).build().buildUpon().appendQueryParameter("proofMime", mime).build();
    }

    public static Intent createViewIntent(Context context, Message m) throws FileNotFoundException {
        Uri uri = getAttachmentUri(context, m);
        // new task, new document and read permission on the uri
        Intent intent = new Intent("android.intent.action.VIEW").setDataAndType(uri, context.getContentResolver().getType(uri)).addFlags(268959745);
        intent.setClipData(ClipData.newUri(context.getContentResolver(), getDisplayName(m), uri));
        return intent;
    }

    /**
     * Relies on erasure: the cast to T is unchecked, so a checked Throwable is rethrown without
     * being declared. The RuntimeException return type only lets callers write "throw
     * sneakyThrow(e)" so the compiler sees that path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
