package com.velretor.photoflowinspector;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the platform's native PDF reader (pdfium) behind PdfRenderer, which Robolectric
 * lacks: the real PdfRenderer hands the file descriptor to it through PdfProcessor, and that fails
 * here. This shadow of PdfProcessor reads the file itself: each page object of the PDF, in file
 * order, with its MediaBox (or the one its /Pages node gives) as the page's size in points.
 * PdfRenderer and its Page keep their own checks and bookkeeping. Rendering paints the page's area,
 * mapped by the given transform and cut to the clip, plain white: page content is not drawn.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
public class ShadowPdfRenderer {
    private static final Pattern OBJECT = Pattern.compile("(?s)\\bobj\\b(.*?)\\bendobj\\b");
    private static final Pattern TYPE = Pattern.compile("/Type\\s*/(Pages?)\\b");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-+.\\d]+)\\s+([-+.\\d]+)\\s+([-+.\\d]+)\\s+([-+.\\d]+)\\s*\\]");
    /** Width and height of each page, in points. */
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        // Not closed: the descriptor stays the renderer's, which closes it.
        String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(),
                StandardCharsets.ISO_8859_1);
        if (!pdf.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        // A page without its own box takes its /Pages node's, else US Letter.
        int[] inherited = {612, 792};
        Matcher object = OBJECT.matcher(pdf);
        while (object.find()) {
            Matcher type = TYPE.matcher(object.group(1));
            if (!type.find()) {
                continue;
            }
            Matcher box = MEDIA_BOX.matcher(object.group(1));
            int[] size = !box.find() ? inherited : new int[] {
                    Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                    Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))};
            if (type.group(1).equals("Pages")) {
                inherited = size;
            } else {
                pages.add(size);
            }
        }
    }

    @Implementation
    protected int getNumPages() {
        return pages.size();
    }

    @Implementation
    protected int getPageWidth(int index) {
        return pages.get(index)[0];
    }

    @Implementation
    protected int getPageHeight(int index) {
        return pages.get(index)[1];
    }

    /** Only checks the index: pages here hold nothing to load. */
    @Implementation
    protected void retainPage(int index) {
        pages.get(index);
    }

    /** Only checks the index: pages here hold nothing to free. */
    @Implementation
    protected void releasePage(int index) {
        pages.get(index);
    }

    /** Paints the page's area white; without a transform the page fills the bitmap, as on Android. */
    @Implementation
    protected void renderPage(int index, Bitmap destination, Rect destClip, Matrix transform,
            RenderParams params, boolean renderFormFields) {
        int[] size = pages.get(index);
        Matrix matrix = transform;
        if (matrix == null) {
            matrix = new Matrix();
            matrix.setScale((float) destination.getWidth() / size[0], (float) destination.getHeight() / size[1]);
        }
        RectF page = new RectF(0, 0, size[0], size[1]);
        matrix.mapRect(page);
        Rect area = new Rect();
        page.round(area);
        Rect bitmap = new Rect(0, 0, destination.getWidth(), destination.getHeight());
        if (area.intersect(bitmap) && (destClip == null || area.intersect(destClip))) {
            int[] white = new int[area.width() * area.height()];
            Arrays.fill(white, Color.WHITE);
            destination.setPixels(white, 0, area.width(), area.left, area.top, area.width(), area.height());
        }
    }
}
