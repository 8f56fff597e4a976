package com.velretor.photoflowinspector;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the platform's native PDF writer (Skia's PDF back end), which Robolectric lacks:
 * without it PdfDocument has no native document and every startPage throws "document is closed!".
 * Each page gets a canvas that records the text drawn on it (position, translation and size);
 * writeTo writes a real, minimal PDF: one page object per finished page with its MediaBox from
 * the page size, and a content stream that sets those text lines in Helvetica. Shapes and bitmaps
 * are not kept. startPage hands out a plain Canvas subclass instead of the PdfCanvas that
 * nativeStartPage's handle would back: a made-up handle would reach Skia in NATIVE graphics mode
 * (the start command's), so nativeStartPage is never called.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /** The font's /WinAnsiEncoding is Windows-1252; characters outside it become '?'. */
    private static final Charset WIN_ANSI = Charset.forName("windows-1252");
    private final List<PageCanvas> pages = new ArrayList<>();
    private PageCanvas current;

    @RealObject
    private PdfDocument realDocument;

    /** Non-zero: the document is open (the real class reads only that from the handle). */
    @Implementation
    protected long nativeCreateDocument() {
        return 1L;
    }

    /** Keeps the real checks and page bookkeeping, but hands the page a recording canvas. */
    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        ReflectionHelpers.callInstanceMethod(realDocument, "throwIfClosed");
        ReflectionHelpers.callInstanceMethod(realDocument, "throwIfCurrentPageNotFinished");
        if (info == null) {
            throw new IllegalArgumentException("page cannot be null");
        }
        current = new PageCanvas(info);
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, current), ClassParameter.from(PdfDocument.PageInfo.class, info));
        ReflectionHelpers.setField(realDocument, "mCurrentPage", page);
        return page;
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        pages.add(current);
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        int count = 3 + 2 * pages.size();
        write(pdf, "%PDF-1.4\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        object(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
        object(pdf, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        object(pdf, offsets, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < pages.size(); i++) {
            PdfDocument.PageInfo info = pages.get(i).info;
            byte[] content = pages.get(i).text.toString().getBytes(WIN_ANSI);
            object(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + info.getPageWidth() + " "
                    + info.getPageHeight() + "] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            object(pdf, offsets, "<< /Length " + content.length + " >>\nstream\n"
                    + new String(content, StandardCharsets.ISO_8859_1) + "endstream");
        }
        int xref = pdf.size();
        write(pdf, "xref\n0 " + (count + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            write(pdf, String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        write(pdf, "trailer\n<< /Size " + (count + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
        out.flush();
    }

    @Implementation
    protected void nativeClose(long document) {
        pages.clear();
    }

    private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String body) {
        offsets.add(pdf.size());
        write(pdf, offsets.size() + " 0 obj\n" + body + "\nendobj\n");
    }

    private static void write(ByteArrayOutputStream pdf, String text) {
        pdf.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** A page canvas that keeps each drawn text line as PDF text operators (y flipped to PDF's). */
    static final class PageCanvas extends Canvas {
        final StringBuilder text = new StringBuilder();
        final PdfDocument.PageInfo info;
        private final ArrayDeque<float[]> saved = new ArrayDeque<>();
        private float dx;
        private float dy;

        PageCanvas(PdfDocument.PageInfo info) {
            this.info = info;
        }

        @Override
        public void drawText(String line, float x, float y, Paint paint) {
            // Legacy-mode text layouts may hand on a paint that lost its size: 12 pt then.
            float size = paint.getTextSize() > 0 ? paint.getTextSize() : 12f;
            StringBuilder escaped = new StringBuilder();
            for (char c : line.toCharArray()) {
                escaped.append(c == '(' || c == ')' || c == '\\' ? "\\" + c : c < 32 ? "?" : String.valueOf(c));
            }
            text.append(String.format(Locale.US, "BT /F1 %.1f Tf %.2f %.2f Td (%s) Tj ET\n",
                    size, x + dx, info.getPageHeight() - (y + dy), escaped));
            super.drawText(line, x, y, paint);
        }

        @Override
        public void drawText(CharSequence line, int start, int end, float x, float y, Paint paint) {
            drawText(line.subSequence(start, end).toString(), x, y, paint);
        }

        @Override
        public void drawTextRun(CharSequence line, int start, int end, int contextStart, int contextEnd,
                float x, float y, boolean isRtl, Paint paint) {
            drawText(line.subSequence(start, end).toString(), x, y, paint);
        }

        /** The whole page, as a PDF canvas reports it (text layouts draw only the lines inside). */
        @Override
        public boolean getClipBounds(Rect bounds) {
            bounds.set((int) -dx, (int) -dy, (int) (info.getPageWidth() - dx), (int) (info.getPageHeight() - dy));
            return true;
        }

        @Override
        public void translate(float x, float y) {
            dx += x;
            dy += y;
            super.translate(x, y);
        }

        @Override
        public int save() {
            saved.push(new float[] {dx, dy});
            return super.save();
        }

        @Override
        public void restore() {
            float[] offset = saved.isEmpty() ? new float[2] : saved.pop();
            dx = offset[0];
            dy = offset[1];
            super.restore();
        }
    }
}
