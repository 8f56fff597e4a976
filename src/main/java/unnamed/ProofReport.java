package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.function.BiFunction;

/**
 * The PDF report put into a photo proof package: the summary rows, then one section per proof
 * with its rendered photo, capture time, proof id, hash and note. Pages are laid out by
 * PdfReportWriter; text is the footer on every page. With enabled set, the text of each page is
 * also kept in lines (for tests and accessibility exports).
 */
public final class ProofReport {
    private static final float PHOTO_WIDTH = 499f;
    private static final float PHOTO_MAX_HEIGHT = 360f;

    public final Context context;
    public final String brand;
    public final DeferredAction formatter;
    public final CacheFileResolver resolver;
    public final boolean enabled;
    public final ArrayList<String> lines = new ArrayList<>();
    public Object text = "";
    private BiFunction<String, String, String> localizer;

    public ProofReport(Context context, String brand, DeferredAction formatter, CacheFileResolver resolver, boolean enabled) {
        this.context = context;
        this.brand = brand;
        this.formatter = formatter;
        this.resolver = resolver;
        this.enabled = enabled;
    }

    /** Report text paint: dark grey, bold or regular, at size points. */
    public static Paint textPaint(float size, boolean bold) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(32, 42, 58));
        paint.setTextSize(size);
        paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return paint;
    }

    /** The localized text for key; the key itself when no localizer or resource has it. */
    public String localize(String key) {
        if (localizer != null) {
            return localizer.apply(key, key);
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? key : context.getString(id);
    }

    /**
     * Writes proof_report.pdf into exportDir and returns it; the name is the one a package's
     * summary (ProofArchiveSummary) looks for.
     */
    public File generate(ArrayList<MediaItem> proofs, File exportDir, String groupName, ArrayList<String> rows,
                         BiFunction<String, String, String> localizer) throws IOException {
        this.localizer = localizer;
        this.text = brand + " · " + localizer.apply("proof_report_footer",
                "Keep the complete ZIP package unchanged for validation.");
        PdfDocument document = new PdfDocument();
        try {
            PdfReportWriter writer = new PdfReportWriter(this, document);
            writer.startPage(brand + " · " + groupName);
            writer.drawWrappedText(brand + " · " + groupName, 18f, true, 26f);
            for (String row : rows) {
                writer.drawWrappedText(row, 11f, false, 19f);
            }
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault());
            int index = 0;
            for (MediaItem proof : proofs) {
                index++;
                writer.startPage(localizer.apply("proof_report_proof", "Proof") + " " + index + " / " + proofs.size());
                writer.drawWrappedText(writer.header, 14f, true, 22f);
                drawPhoto(writer, proof);
                writer.drawWrappedText(localizer.apply("proof_report_proof_id", "Proof ID") + ": " + proof.proofId, 11f, false, 19f);
                if (proof.capturedAt != null) {
                    writer.drawWrappedText(localizer.apply("proof_report_captured", "Captured") + ": "
                            + dateFormat.format(proof.capturedAt), 11f, false, 19f);
                }
                if (proof.sha256 != null) {
                    writer.drawWrappedText("SHA-256: " + proof.sha256, 10f, false, 17f);
                }
                if (proof.location != null) {
                    writer.drawWrappedText(localizer.apply("proof_report_location", "Location") + ": " + proof.location, 11f, false, 19f);
                }
                if (proof.editedNote != null) {
                    writer.drawWrappedText(localizer.apply("proof_report_note", "Note") + ": " + proof.editedNote, 11f, false, 19f);
                }
            }
            writer.finishPage();
            File report = new File(exportDir, "proof_report.pdf");
            try (OutputStream out = new FileOutputStream(report)) {
                document.writeTo(out);
            }
            return report;
        } finally {
            document.close();
        }
    }

    /** Draws the proof's rendered photo scaled to the text width, on a new page if it does not fit. */
    private void drawPhoto(PdfReportWriter writer, MediaItem proof) {
        if (proof.isVideo() || proof.isPdf() || proof.isAttachment()) {
            return;
        }
        File file;
        try {
            file = resolver.resolveFile(proof);
        } catch (IOException e) {
            writer.drawWrappedText(localize("proof_report_photo_missing"), 11f, false, 19f);
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, bounds.outWidth / 1000);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return;
        }
        float scale = Math.min(PHOTO_WIDTH / bitmap.getWidth(), PHOTO_MAX_HEIGHT / bitmap.getHeight());
        float height = bitmap.getHeight() * scale;
        writer.ensureSpace(height + 12f);
        RectF target = new RectF(48f, writer.yPosition, 48f + bitmap.getWidth() * scale, writer.yPosition + height);
        writer.canvas.drawBitmap(bitmap, null, target, new Paint(Paint.FILTER_BITMAP_FLAG));
        bitmap.recycle();
        writer.yPosition += height + 12f;
    }
}
