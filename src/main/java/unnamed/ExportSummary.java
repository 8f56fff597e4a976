package unnamed;

import java.io.File;

/**
 * The outcome of a session export: status 1 valid, 2 partial, 3 tampered, 4 exported without
 * verification; a message, the report PDF and the ZIP package, the title and subtitle used when
 * sharing, and the verification detail.
 */
public final class ExportSummary {
    public final int status;
    public final String message;
    public final File pdfFile;
    public final File zipFile;
    public final String title;
    public final String subtitle;
    public final Detail detail;

    public ExportSummary(int status, String message, File pdfFile, File zipFile, String title, String subtitle, int detailStatus) {
        this.status = status;
        this.message = message;
        this.pdfFile = pdfFile;
        this.zipFile = zipFile;
        this.title = title == null ? "" : title;
        this.subtitle = subtitle == null ? "" : subtitle;
        this.detail = new Detail(detailStatus);
    }

    /** The verification part of the outcome, with the same status codes. */
    public static final class Detail {
        public final int status;

        public Detail(int status) {
            this.status = status;
        }
    }
}
