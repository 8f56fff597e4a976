/*
 * Draws a media item's annotation text into pages of a PdfDocument and returns how many pages it
 * added. Each page is A4 in points (595 by 842) and repeats a header with the report title, item
 * title and annotation date. The body is wrapped beforehand to 499 points, the width left by two
 * 48-point margins, and lines flow onto new pages until all are drawn. Page numbers continue from
 * startPageNumber.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public abstract class PdfReportWriter2 {
    /**
     * Returns 0 and adds no page when the item has no annotation; otherwise it adds at least one
     * page, because the do-while draws a page before checking for remaining lines.
     */
    public static int writeReportPages(PdfDocument document, int startPageNumber, MediaItem item, String report) {
        Annotation plan = item.annotation;
        int generatedPages = 0;
        if (plan == null) {
            return generatedPages;
        }

        Paint titlePaint = createPaint(24f, true, Color.rgb(24, 29, 39));
        Paint metaPaint = createPaint(11f, false, Color.rgb(79, 88, 103));
        Paint bodyPaint = createPaint(12f, false, Color.rgb(32, 42, 58));
        ArrayList wrapped = wrapText((String) plan.text, bodyPaint, 499f);

        int lineIndex = 0;
        do {
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(595, 842, startPageNumber + generatedPages).create();
            PdfDocument.Page page = document.startPage(pageInfo);
            Canvas canvas = page.getCanvas();
            float y = 58f;
            canvas.drawText(report, 48f, y, titlePaint);
            y += 26f;
            canvas.drawText(item.title, 48f, y, metaPaint);
            y += 19f;
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault());
            canvas.drawText(dateFormat.format((Date) plan.createdAt), 48f, y, metaPaint);
            y += 35f;

            // The header leaves y at 58+26+19+35 = 138, and body lines stop past baseline 786, so
            // each page holds (786-138)/18+1 = 37 lines.
            while (lineIndex < wrapped.size() && y <= 786f) {
                canvas.drawText((String) wrapped.get(lineIndex), 48f, y, bodyPaint);
                y += 18f;
                lineIndex++;
            }

            document.finishPage(page);
            generatedPages++;
        } while (lineIndex < wrapped.size());

        return generatedPages;
    }

    public static Paint createPaint(float size, boolean bold, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return paint;
    }

    /**
     * Splits on newlines with limit -1, so empty paragraphs, trailing ones included, become blank
     * lines. Each paragraph is then cut to what breakText says fits in maxWidth, moving back to
     * just after the last fitting space where one exists.
     */
    public static ArrayList wrapText(String text, Paint paint, float maxWidth) {
        ArrayList lines = new ArrayList();
        String[] paragraphs = text.split("\\n", -1);

        for (String paragraph : paragraphs) {
            if (paragraph.isEmpty()) {
                lines.add("");
                continue;
            }

            int start = 0;
            while (start < paragraph.length()) {
                int count = paint.breakText(paragraph, start, paragraph.length(), true, maxWidth, null);
                // Forces at least one character per line when even one character is wider than
                // maxWidth, so start keeps advancing.
                if (count < 1) {
                    count = 1;
                }

                int end = Math.min(paragraph.length(), start + count);
                if (end < paragraph.length()) {
                    // Prefer breaking after the last space that fits.
                    int space = paragraph.lastIndexOf(' ', end - 1);
                    // Requiring space > start keeps the line non-empty; the space stays at the end
                    // of the current line.
                    if (space > start) {
                        end = space + 1;
                    }

                    // Do not split a surrogate pair.
                    if (end < paragraph.length() && Character.isLowSurrogate(paragraph.charAt(end))) {
                        end--;
                    }
                }

                lines.add(paragraph.substring(start, end));
                start = end;
            }
        }

        if (lines.isEmpty()) {
            lines.add("");
        }
        return lines;
    }
}
