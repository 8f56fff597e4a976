package com.velretor.photoflowinspector;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/**
 * Stands in for the platform's native YUV to JPEG encoder (libjpeg behind YuvImage), which
 * Robolectric lacks: without it compressToJpeg writes nothing and answers false. The rectangle's
 * NV21 or YUY2 pixels are turned into RGB (BT.601) and written as a real JPEG by Bitmap.compress.
 */
@Implements(YuvImage.class)
public class ShadowYuvImage {
    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        int width = real.getWidth();
        if (!new Rect(0, 0, width, real.getHeight()).contains(rect) || quality < 0 || quality > 100
                || stream == null) {
            throw new IllegalArgumentException("rectangle, quality or stream out of range");
        }
        byte[] data = real.getYuvData();
        int stride = real.getStrides()[0];
        boolean nv21 = real.getYuvFormat() == ImageFormat.NV21;
        int[] pixels = new int[rect.width() * rect.height()];
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                int luma;
                int u;
                int v;
                if (nv21) {
                    int chroma = stride * real.getHeight() + (y / 2) * real.getStrides()[1] + (x & ~1);
                    luma = data[y * stride + x] & 0xFF;
                    v = data[chroma] & 0xFF;
                    u = data[chroma + 1] & 0xFF;
                } else {
                    int base = y * stride + (x / 2) * 4;
                    luma = data[base + (x & 1) * 2] & 0xFF;
                    u = data[base + 1] & 0xFF;
                    v = data[base + 3] & 0xFF;
                }
                int r = clamp(luma + 1.402f * (v - 128));
                int g = clamp(luma - 0.344f * (u - 128) - 0.714f * (v - 128));
                int b = clamp(luma + 1.772f * (u - 128));
                pixels[(y - rect.top) * rect.width() + x - rect.left] = 0xFF000000 | r << 16 | g << 8 | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
