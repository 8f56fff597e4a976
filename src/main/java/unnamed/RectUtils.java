/*
 * Maps rectangles between a model's coordinate space and an image. rotateAndClip undoes an offset
 * and scale, clips to the output bounds, turns the box by the frame rotation and clips it to the
 * image, giving null when inputs are invalid or nothing is left. computeCropRect gets the rotated
 * input size from sizeAfterRotation, scales that size to fit or cover a destination, and positions
 * it with StringUtils.centerStart.
 */
package unnamed;

import android.graphics.RectF;

public abstract class RectUtils {
    public static RectF rotateAndClip(RectF dstRectF, ModelInput outputModelData) {
        int inputWidth = outputModelData.inputWidth;
        int imageHeight = outputModelData.imageHeight;
        int imageWidth = outputModelData.imageWidth;
        // A zero or negative input or image dimension returns null, and dstRectF is left
        // untouched.
        if (inputWidth > 0 && outputModelData.inputHeight > 0 && imageWidth > 0 && imageHeight > 0) {
            float offsetX = outputModelData.offsetX;
            float scaleX = outputModelData.scaleX;
            float offsetY = outputModelData.offsetY;
            float scaleY = outputModelData.scaleY;
            // Inverts the model mapping as x = (x' - offsetX) / scaleX; for example, left 110 with
            // offset 10 and scale 2 becomes 50. A negative scale swaps the edges, and sort() puts
            // them back in order.
            RectF rect = new RectF((dstRectF.left - offsetX) / scaleX, (dstRectF.top - offsetY) / scaleY,
                    (dstRectF.right - offsetX) / scaleX, (dstRectF.bottom - offsetY) / scaleY);
            rect.sort();
            // intersect clips rect in place and returns false when it misses the output area,
            // which leads to null.
            if (rect.intersect(0.0F, 0.0F, outputModelData.outputWidth, outputModelData.outputHeight)) {
                int rotation = outputModelData.rotation;
                if (rotation != 0) {
                    // rotate the four corners and take their bounding box
                    float left = rect.left;
                    float right = rect.right;
                    float[] xs = {left, right, right, left};
                    float top = rect.top;
                    float bottom = rect.bottom;
                    float[] ys = {top, top, bottom, bottom};
                    // Starts as an inverted box so that the first corner sets all four edges
                    // through the min and max calls below.
                    rect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
                    for (int corner = 0; corner < 4; corner++) {
                        float x = xs[corner];
                        float y = ys[corner];
                        // Folds the rotation into 0..359 so that negative turns work; for example,
                        // -90 becomes 270. Any angle that isn't a quarter turn leaves the point as
                        // it is.
                        int degrees = rotation % 360;
                        if (degrees < 0) {
                            degrees += 360;
                        }
                        float[] point;
                        if (degrees == 90) {
                            // At 90 degrees a point (x, y) maps to (y, imageHeight - x); with
                            // imageHeight 100, the point (10, 20) becomes (20, 90).
                            point = new float[]{y, imageHeight - x};
                        } else if (degrees == 180) {
                            point = new float[]{imageWidth - x, imageHeight - y};
                        } else if (degrees == 270) {
                            point = new float[]{imageWidth - y, x};
                        } else {
                            point = new float[]{x, y};
                        }
                        rect.left = Math.min(rect.left, point[0]);
                        rect.top = Math.min(rect.top, point[1]);
                        rect.right = Math.max(rect.right, point[0]);
                        rect.bottom = Math.max(rect.bottom, point[1]);
                    }
                }
                rect.sort();
                // The final clip is to the image, and an empty result also gives null, so callers
                // only get a box with positive width and height.
                if (rect.intersect(0.0F, 0.0F, imageWidth, imageHeight) && !rect.isEmpty()) {
                    return rect;
                }
            }
        }
        return null;
    }

    public static RectF computeCropRect(int inputWidth, int inputHeight, RectF dstRect, int clockwiseRotation, int scaleTypeOrdinal) {
        // Returns null for a non-positive input size or an empty destination.
        if (inputWidth > 0 && inputHeight > 0 && !dstRect.isEmpty()) {
            FrameAnalyzer size = sizeAfterRotation(inputWidth, inputHeight, clockwiseRotation);
            float height = size.height;
            float width = size.width;
            if (!(width <= 0.0F) && !(height <= 0.0F)) {
                float dstWidth = dstRect.width();
                float dstHeight = dstRect.height();
                // Example: a 100x50 input turned 90 degrees becomes 50x100. In a 200x200
                // destination, scaleX is 4 and scaleY is 2, so fitting picks 2 (100x200) and type
                // 2 picks 4 (200x400).
                float scaleX = dstWidth / width;
                float scaleY = dstHeight / height;
                // scale type 2 covers the destination, the others fit inside it
                float scale;
                if (scaleTypeOrdinal == 2) {
                    scale = Math.max(scaleX, scaleY);
                } else {
                    scale = Math.min(scaleX, scaleY);
                }
                float scaledWidth = width * scale;
                float scaledHeight = height * scale;
                // Places each axis through centerStart with fraction 0.5 and the destination's own
                // origin. The result keeps the scaled size.
                float left = StringUtils.centerStart(dstWidth, scaledWidth, 0.5F, dstRect.left);
                float top = StringUtils.centerStart(dstHeight, scaledHeight, 0.5F, dstRect.top);
                return new RectF(left, top, scaledWidth + left, scaledHeight + top);
            }
        }
        return null;
    }

    public static FrameAnalyzer sizeAfterRotation(int outputModelWidth, int outputModelHeight, int clockwiseRotation) {
        int degrees = clockwiseRotation % 360;
        if (degrees < 0) {
            degrees += 360;
        }
        // Only 90 or 270 degrees, after folding, swap width and height; -90 folds to 270 and swaps
        // too.
        boolean swapped = degrees == 90 || degrees == 270;
        float width = swapped ? (float) outputModelHeight : outputModelWidth;
        float height = swapped ? (float) outputModelWidth : outputModelHeight;
        FrameAnalyzer size = new FrameAnalyzer();
        size.width = width;
        size.height = height;
        return size;
    }
}
