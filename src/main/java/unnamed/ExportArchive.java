package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the preview report of the user's own proofs that the Pro offer shows: an A4 PDF with a
 * title page and one page per included photo, in a directory of its own in the cache, with
 * preview-pages.json beside it describing each page.
 */
public final class ExportArchive {
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int MARGIN = 36;
    /** Enough photos to show what a report looks like, while staying quick to build. */
    private static final int MAX_PHOTOS = 6;

    private ExportArchive() {
    }

    public static File build(Context context, List items, LocalizedTextSource strings) throws IOException, JSONException {
        File dir = new File(context.getCacheDir(), "pro-preview-" + UUID.randomUUID());
        if (!dir.mkdirs()) {
            throw new IOException("Could not create " + dir);
        }
        File pdf = new File(dir, "preview.pdf");
        JSONArray pages = new JSONArray();
        PdfDocument document = new PdfDocument();
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        try {
            PdfDocument.Page cover = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, 1).create());
            Canvas canvas = cover.getCanvas();
            canvas.drawColor(Color.WHITE);
            text.setTextSize(24f);
            text.setFakeBoldText(true);
            canvas.drawText("Proof Camera Pro", MARGIN, MARGIN + 24, text);
            text.setFakeBoldText(false);
            text.setTextSize(12f);
            canvas.drawText(strings.localizeOrEmpty("ui_preview_own"), MARGIN, MARGIN + 48, text);
            document.finishPage(cover);
            pages.put(new JSONObject().put("page", 0).put("type", "cover"));

            int photos = 0;
            for (Object entry : items) {
                if (photos >= MAX_PHOTOS || !(entry instanceof MediaItem)) {
                    continue;
                }
                MediaItem item = (MediaItem) entry;
                File image = item.proofImageFile != null ? item.proofImageFile : item.file;
                if (!item.included || item.isVideo() || item.isPdf() || image == null || !image.isFile()) {
                    continue;
                }
                Bitmap bitmap = decodeScaled(image, 1200);
                if (bitmap == null) {
                    continue;
                }
                photos++;
                PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, photos + 1).create());
                Canvas pageCanvas = page.getCanvas();
                pageCanvas.drawColor(Color.WHITE);
                String title = item.title != null ? item.title : item.displayName != null ? item.displayName : image.getName();
                pageCanvas.drawText(title, MARGIN, MARGIN + 12, text);
                float box = PAGE_WIDTH - 2f * MARGIN;
                float scale = Math.min(box / bitmap.getWidth(), (PAGE_HEIGHT - 3f * MARGIN) / bitmap.getHeight());
                float top = MARGIN + 24;
                pageCanvas.drawBitmap(bitmap, null, new RectF(MARGIN, top, MARGIN + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale),
                        new Paint(Paint.FILTER_BITMAP_FLAG));
                bitmap.recycle();
                document.finishPage(page);
                pages.put(new JSONObject().put("page", photos).put("type", "photo").put("title", title));
            }
            try (OutputStream out = new FileOutputStream(pdf)) {
                document.writeTo(out);
            }
        } finally {
            document.close();
        }
        try (OutputStream out = new FileOutputStream(new File(dir, "preview-pages.json"))) {
            out.write(pages.toString().getBytes(StandardCharsets.UTF_8));
        }
        return pdf;
    }

    /** Decodes an image with its longer side at most about maxSide pixels, or null. */
    private static Bitmap decodeScaled(File file, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
