/*
 * Runs an object detector over camera frames through a model interpreter. detect letterboxes each
 * frame into the model's input layout and reads the output tensor as floats. parseOutputs then
 * decodes YOLO-style rows into boxes in model and source coordinates and keeps at most 24 boxes
 * after overlap suppression. All interpreter use happens under lock, and close sets closed under
 * the same lock, so a detect that starts after close returns null.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.RectF;
import android.util.Log;

import java.io.Closeable;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public final class YoloDetector implements Closeable {
    public static final String[] modelPaths = {
            "models/yolov5s_coco_fp16.tflite",
            "models/yolov5s-fp16.tflite",
            "models/yolov5s_car_fp16.tflite",
    };
    /**
     * Guards the interpreter and the closed flag; detect and close both synchronize on it.
     */
    public final Object lock = new Object();
    public final org.tensorflow.lite.a interpreter;
    public final DetectorOptions options;
    /**
     * A private copy of the target ids, so later changes to options.targetClassIds do not affect
     * bestMaskedClass; parseOutputs still reads options directly for its isTarget checks.
     */
    public final int[] classIds;
    public final int inputWidth;
    public final int inputHeight;
    public final int inputType;
    /**
     * Set only by close under lock; detect tests it both before and after taking the lock.
     */
    public boolean closed;


    public YoloDetector(org.tensorflow.lite.a interpreter, Context context, String modelPath, DetectorOptions options) {
        this.interpreter = interpreter;
        this.options = options;
        classIds = ((int[]) options.targetClassIds).clone();

        // The shape is read as [batch, height, width, channels]; a shape with fewer than three
        // dimensions falls back to 640x640.
        TensorInfo input = interpreter.d();
        inputType = input.dataType();

        int[] inputShape = input.shape();
        inputHeight = inputShape.length >= 3 ? inputShape[1] : 640;
        inputWidth = inputShape.length >= 3 ? inputShape[2] : 640;
    }

    /**
     * Converts a float to half-precision bits by rebiasing the exponent from 127 to 15 and keeping
     * the top 10 mantissa bits, truncating rather than rounding. Values below the normal half
     * range become signed zero, and values at or above it become signed infinity. Example: 1.0f is
     * 0x3F800000, whose exponent becomes 127-112=15 with mantissa 0, giving 0x3C00.
     */
    public static short floatToHalfBits(float f) {
        int value = Float.floatToIntBits(f);
        int sign = (value >>> 16) & 0x8000;
        int exp = ((value >>> 23) & 0xff) - (127 - 15);
        int mant = value & 0x7fffff;

        if (exp <= 0) {
            return (short) (sign | 0);

        } else if (exp >= 31) {
            return (short) (sign | 0x7c00);

        } else {
            return (short) (sign | (exp << 10) | (mant >> 13));
        }
    }

    /**
     * Allocates a native-order direct buffer the size of the output tensor and passes it, with the
     * given buffer, to the interpreter's s method. It then decodes the bytes by data type: type 1
     * as 4-byte floats, FLOAT16 as half floats, type 3 as unsigned bytes and INT8 as signed bytes.
     * Any other type returns null.
     */
    public final float[] readOutputFloats(ByteBuffer output, TensorInfo outputTensor) {
        int type = outputTensor.dataType();

        // allocate buffer first
        ByteBuffer rawOutput = ByteBuffer.allocateDirect(outputTensor.numBytes()).order(ByteOrder.nativeOrder());
        if (rawOutput.capacity() != outputTensor.numBytes()) {
            return null;
        }

        interpreter.s(output, rawOutput);
        // The reads below are relative, so the position must start at zero.
        rawOutput.rewind();

        // The value count is the byte count divided by the element size; e.g. a 1x25200x85 float
        // tensor of 8,568,000 bytes gives 2,142,000 values.
        int count = outputTensor.numBytes() / (type == 1 ? 4 : "FLOAT16".equals(StringUtils.typeNameOf(type)) ? 2 : 1);
        float[] floats = new float[count];

        if (type == 1) {
            for (int i = 0; i < count; i++) {
                floats[i] = rawOutput.getFloat();
            }

        } else if ("FLOAT16".equals(StringUtils.typeNameOf(type))) {
            // expand IEEE half-precision values to single precision
            for (int i = 0; i < count; i++) {
                short half = rawOutput.getShort();
                int sign = (half & 0x8000) << 16;
                int exp = (half >>> 10) & 0x1f;
                int mant = half & 0x3ff;
                int bits;

                // Exponent 0 means zero or a subnormal; the mantissa is shifted left until the
                // implicit bit 0x400 is set, lowering exp once per shift, and is then rebiased as
                // a normal float. Example: 0x0001 shifts 10 times, exp goes from 1 to -9, and the
                // float exponent field 103 gives 2^-24.
                if (exp == 0) {
                    bits = sign;
                    if (mant != 0) {
                        exp = 1;
                        while ((mant & 0x400) == 0) {
                            mant <<= 1;
                            exp--;
                        }

                        mant &= 0x3ff;
                        bits = sign | ((exp + (127 - 15)) << 23) | (mant << 13);
                    }

                } else if (exp == 31) {
                    // Exponent 31 maps to the all-ones float exponent, so infinity stays infinity
                    // and a nonzero mantissa stays NaN.
                    bits = sign | 0x7f800000 | (mant << 13);

                } else {
                    bits = sign | ((exp + (127 - 15)) << 23) | (mant << 13);
                }

                floats[i] = Float.intBitsToFloat(bits);
            }

        } else if (type == 3) {
            for (int i = 0; i < count; i++) {
                // Masking with 0xff reads 0..255; the INT8 branch below keeps the sign, -128..127.
                floats[i] = rawOutput.get() & 0xff;
            }
        } else if ("INT8".equals(StringUtils.typeNameOf(type))) {
            for (int i = 0; i < count; i++) {
                floats[i] = rawOutput.get();
            }
        } else {
            return null;
        }

        return floats;
    }

    /**
     * Fills the model input buffer. Each model pixel is mapped back through the rotation and
     * letterbox scale and sampled through rgb, or filled with gray 114 when it falls in the
     * padding. Channels are written in RGB order: raw bytes for input type 3, half floats for
     * FLOAT16, and 4-byte floats otherwise, with both float forms divided by 255. It also records
     * the channel min and max over all pixels and over non-padding pixels only.
     */
    public final InputBuffer letterboxToBuffer(int width, int height, int rotation, DeferredAction rgb, String sourceType){
        int bytesPerValue;
        if (inputType == 3) {
            bytesPerValue = 1;

        } else if ("FLOAT16".equals(StringUtils.typeNameOf(inputType))) {
            bytesPerValue = 2;

        } else {
            bytesPerValue = 4;
        }

        ByteBuffer input = ByteBuffer.allocateDirect(inputWidth * inputHeight * 3 * bytesPerValue).order(ByteOrder.nativeOrder());
        // Brings any angle, negative ones included, into 0..359; e.g. -90 % 360 is -90, +360 gives
        // 270, % 360 stays 270.
        int normalizedRotation = ((rotation % 360) + 360) % 360;
        int rotatedWidth;
        int rotatedHeight;

        // A quarter turn swaps the sides, so a 640x480 frame is handled as a 480x640 upright
        // image.
        if(normalizedRotation == 90 || normalizedRotation == 270){
            rotatedWidth = height;

        } else {
            rotatedWidth = width;
        }

        if(normalizedRotation == 90 || normalizedRotation == 270){
            rotatedHeight = width;

        } else {
            rotatedHeight = height;
        }

        // Uses one scale for both axes so the upright image fits inside the model input; e.g.
        // 480x640 into 640x640 gives min(1.333, 1.0) = 1.0, and the offsets below become 80 and 0,
        // which center the image. A zero-sized frame uses scale 1.
        float scale = width > 0 && height > 0 ? Math.min( inputWidth / (float)  rotatedWidth, inputHeight / (float) rotatedHeight) : 1f;

        ModelInput modelInput = new ModelInput(
                width,
                height,
                inputWidth,
                inputHeight,
                rotatedWidth,
                rotatedHeight,
                normalizedRotation,
                scale,
                scale,
                (inputWidth - rotatedWidth * scale) * 0.5f,
                (inputHeight - rotatedHeight * scale) * 0.5f
        );

        // The bounds start at the opposite float extremes so the first pixel sets them. The
        // model-only pair keeps these starting values when every pixel is padding, and the return
        // then falls back to the overall range.
        float minChannel = Float.MAX_VALUE;
        float maxChannel = -Float.MAX_VALUE;
        float modelMinChannel = Float.MAX_VALUE;
        float modelMaxChannel = -Float.MAX_VALUE;

        for (int y = 0; y < inputHeight; y++) {
            for (int x = 0; x < inputWidth; x++) {
                int[] source = mapToSource(x, y, modelInput);
                boolean letterbox = source == null;

                int[] color = letterbox ? new int[] {114, 114, 114} : rgb.sampleRgb(source[0], source[1]);
                float r, g, b;

                if (inputType == 3) {
                    // The (byte) cast keeps the low 8 bits, so 0..255 channel values are stored as
                    // unsigned bytes.
                    input.put((byte) color[0]);
                    input.put((byte) color[1]);
                    input.put((byte) color[2]);

                    minChannel = Math.min(minChannel, (float) Math.min(color[0], Math.min(color[1], color[2])));
                    maxChannel = Math.max(maxChannel, (float) Math.max(color[0], Math.max(color[1], color[2])));

                    if (!letterbox) {
                        modelMinChannel = Math.min(modelMinChannel, (float) Math.min(color[0], Math.min(color[1], color[2])));
                        modelMaxChannel = Math.max(modelMaxChannel, (float) Math.max(color[0], Math.max(color[1], color[2])));
                    }

                } else if ("FLOAT16".equals(StringUtils.typeNameOf(inputType))){
                    r = color[0] / 255f;
                    g = color[1] / 255f;
                    b = color[2] / 255f;

                    input.putShort(floatToHalfBits(r));
                    input.putShort(floatToHalfBits(g));
                    input.putShort(floatToHalfBits(b));

                    minChannel = Math.min(minChannel, Math.min(r, Math.min(g, b)));
                    maxChannel = Math.max(maxChannel, Math.max(r, Math.max(g, b)));

                    if (!letterbox) {
                        modelMinChannel = Math.min(modelMinChannel, Math.min(r, Math.min(g, b)));
                        modelMaxChannel = Math.max(modelMaxChannel, Math.max(r, Math.max(g, b)));
                    }

                } else {
                    r = color[0] / 255f;
                    g = color[1] / 255f;
                    b = color[2] / 255f;

                    input.putFloat(r);
                    input.putFloat(g);
                    input.putFloat(b);

                    minChannel = Math.min(minChannel, Math.min(r, Math.min(g, b)));
                    maxChannel = Math.max(maxChannel, Math.max(r, Math.max(g, b)));

                    if(!letterbox){
                        modelMinChannel = Math.min(modelMinChannel, Math.min(r,Math.min(g, b)));
                        modelMaxChannel = Math.max(modelMaxChannel, Math.max(r, Math.max(g, b)));
                    }
                }
            }
        }

        // Rewinds so the buffer is read from its start.
        input.rewind();
        input.rewind();

        // samples every mapped pixel once more; the results are not used
        for(int y = 0; y < inputHeight; y++){
            for(int x = 0; x < inputWidth; x++){
                int[] source = mapToSource(x, y, modelInput);

                if (source != null) {
                    rgb.sampleRgb(source[0], source[1]);
                }
            }
        }

        return new InputBuffer(
                input,
                minChannel,
                maxChannel,
                modelMinChannel == Float.MAX_VALUE ? minChannel : modelMinChannel,
                modelMaxChannel == -Float.MAX_VALUE ? maxChannel : modelMaxChannel,
                width,
                height,
                sourceType,
                modelInput,
                null
        );
    }

    // Maps a model input pixel back to source image coordinates; null inside the letterbox padding.
    public static int[] mapToSource(int x, int y, ModelInput modelInput) {
        // Adding 0.5 samples the pixel center; the offset is removed and the result divided by the
        // scale to get upright-image coordinates. E.g. with offset 80 and scale 1, model x=100
        // maps to 20.5.
        float normalizedX = (x + 0.5f - modelInput.offsetX) / modelInput.scaleX;
        float normalizedY = (y + 0.5f - modelInput.offsetY) / modelInput.scaleY;

        // Anything outside the upright image lies in the padding.
        if (normalizedX < 0f || normalizedY < 0f || normalizedX >= modelInput.rotatedWidth || normalizedY >= modelInput.rotatedHeight) {
            return null;
        }

        float rotatedX;
        float rotatedY;
        int sourceWidth = modelInput.sourceWidth;
        int sourceHeight = modelInput.sourceHeight;
        int rotation = modelInput.rotation;

        // Undoes the rotation to reach raw source coordinates; any angle other than 90, 180 or
        // 270, including 0, is treated as no rotation.
        if(rotation == 90){
            rotatedX = normalizedY;
            rotatedY = sourceHeight - 1f - normalizedX;

        } else if (rotation == 180) {
            rotatedX = sourceWidth - 1f - normalizedX;
            rotatedY = sourceHeight - 1f - normalizedY;

        } else if (rotation == 270) {
            rotatedX = sourceWidth - 1f - normalizedY;
            rotatedY = normalizedX;

        } else {
            rotatedX = normalizedX;
            rotatedY = normalizedY;
        }

        // Rounds to the nearest pixel and clamps into the frame, so rounding at the edges cannot
        // index outside the source.
        return new int[]{
                Math.max(0, Math.min(sourceWidth - 1, Math.round(rotatedX))),
                Math.max(0, Math.min(sourceHeight - 1, Math.round(rotatedY)))
        };
    }

    /**
     * Reads by absolute index without moving the buffer's position, and returns defaultValue for
     * an index outside 0..limit-1.
     */
    public static int readUnsignedByte(ByteBuffer frame, int index, int defaultValue) {
        if (index < 0 || index >= frame.limit()) {
            return defaultValue;
        }

        return frame.get(index) & 0xff;
    }

    /**
     * Argmax over the class scores stored after the four box columns and the objectness column.
     * Ties keep the lower class id, and column 5 is read even when classCount is below 1.
     */
    public static ScoredClass bestClass(OutputMatrix output, int row, int classCount) {
        int bestClass = 0;
        float bestScore = output.get(row, 5);

        for(int classId = 1; classId < classCount; classId++){
            float score = output.get(row, 5 + classId);

            if(score > bestScore){
                bestClass = classId;
                bestScore = score;
            }
        }

        return new ScoredClass(bestClass, bestScore);
    }

    /**
     * Like bestClass, but only over the ids in classIds, skipping ids outside 0..classCount-1. It
     * returns class -1 with score 0 when no id is in range, and among equal scores the earliest id
     * in classIds wins.
     */
    public final ScoredClass bestMaskedClass(OutputMatrix output, int row, int classCount) {
        int bestClass = -1;
        float bestScore = 0f;

        for(int classId : classIds) {
            if(classId < 0 || classId >= classCount){
                continue;
            }

            float score = output.get(row, 5 + classId);

            if(bestClass < 0 || score > bestScore){
                bestClass = classId;
                bestScore = score;
            }
        }

        return new ScoredClass(bestClass, bestScore);
    }

    /**
     * Decodes raw output into candidates. Each row is scored, turned into a box, filtered to
     * target classes with confidence of at least 0.08, sorted with TaggedComparator(4) and thinned
     * by overlap suppression.
     */
    public final ArrayList<Candidate> parseOutputs(float[] values, int[] shape, ModelInput modelInput, String sourceType){
        OutputMatrix output = null;

        // A dimension from 6 to 256 is taken as the attribute count per row. When it is the middle
        // dimension of a 3-D shape, or the first of a 2-D shape, the matrix is read transposed.
        // E.g. [1,25200,85] gives 25200 rows of 85, while [1,84,8400] gives 8400 transposed rows
        // of 84.
        if(shape.length == 3 && shape[0] == 1 && shape[2] >= 6 && shape[2] <= 256){
            output = new OutputMatrix(values, shape[1], shape[2], false);

        } else if (shape.length == 3 && shape[0] == 1 && shape[1] >= 6 && shape[1] <= 256){
            output = new OutputMatrix(values, shape[2], shape[1], true);

        } else if (shape.length == 2 && shape[1] >= 6 && shape[1] <= 256){
            output = new OutputMatrix(values, shape[0], shape[1], false);

        } else if (shape.length == 2 && shape[0] >= 6 && shape[0] <= 256){
            output = new OutputMatrix(values, shape[1], shape[0], true);
        }

        // An unrecognized shape produces no candidates.
        if(output == null){
            return new ArrayList();
        }

        int rows = output.rowCount;
        int columns = output.columnCount;

        ArrayList<Candidate> candidates = new ArrayList();
        // Counts target rows that pass the confidence floor, including rows whose box is later
        // dropped; the count is stored on every kept candidate.
        int valid = 0;

        for(int row = 0; row < rows; row++) {
            ClassScore decision = null;

            if (columns >= 6) {
                if (columns < 85) {
                    float objectness = output.get(row, 4);

                    DetectorOptions detectorOptions = options;
                    if (columns != 6) {
                        int classCount = columns - 5;
                        ScoredClass bestClass = bestClass(output, row, classCount);
                        ScoredClass bestMask = bestMaskedClass(output, row, classCount);
                        // Takes the larger of objectness times class score and the class score
                        // alone; e.g. objectness 0.6 and class score 0.5 give max(0.3, 0.5) = 0.5.
                        float overall = Math.max(objectness * bestMask.score, bestMask.score);

                        output.trackScores(objectness, bestClass.score);

                        boolean isTarget = false;
                        int bestClassFinal = bestMask.classId;
                        for (int targetId : (int[]) detectorOptions.targetClassIds) {
                            if (targetId == bestClassFinal) {
                                isTarget = true;
                                break;
                            }
                        }

                        if (isTarget && overall > output.maxTargetScore) {
                            output.maxTargetScore = overall;
                        }

                        decision = new ClassScore(overall, bestMask.classId, isTarget, 1, objectness, bestClass.classId, bestClass.score, isTarget ? bestMask.score : 0f);

                    } else {
                        // With six columns, column 5 is read as a class id when it is within 0.01
                        // of an integer in 0..100 (e.g. 2.004 becomes class 2). Such rows are
                        // scored by objectness alone, and their boxes use format 2 below.
                        float classValue = output.get(row, 5);
                        int roundedClass = Math.round(classValue);

                        Integer classId = null;
                        if (Math.abs(classValue - roundedClass) <= 0.01f && roundedClass >= 0 && roundedClass <= 100) {
                            classId = roundedClass;
                        }

                        if (classId != null) {
                            output.trackScores(objectness, 1);
                            boolean isTarget = false;

                            int bestClassFinal = classId;
                            for (int targetId : (int[]) detectorOptions.targetClassIds) {
                                if (targetId == bestClassFinal) {
                                    isTarget = true;
                                    break;
                                }
                            }

                            if (isTarget && objectness > output.maxTargetScore) {
                                output.maxTargetScore = objectness;
                            }

                            decision = new ClassScore(objectness, (int) classId, isTarget, 2, objectness, (int) classId, 1, isTarget ? 1 : 0);

                        } else {
                            output.trackScores(objectness, classValue);
                            // A class value that is not an integer is scored as a probability
                            // times objectness and never counts as a target.
                            decision = new ClassScore(classValue * objectness, -1, false, 1, objectness, -1, classValue, 0f);
                        }
                    }

                } else {
                    float objectness = output.get(row, 4);
                    int classCount = columns - 5;
                    ScoredClass bestClass = bestClass(output, row, classCount);
                    ScoredClass bestMask = bestMaskedClass(output, row, classCount);
                    // With 85 or more columns the score is objectness times the best target class
                    // score; e.g. 0.9 × 0.7 = 0.63.
                    float score = objectness * bestMask.score;
                    // In this layout any configured id within range makes the row a target, so no
                    // separate list check is needed.
                    boolean isTarget = bestMask.classId >= 0;

                    output.trackScores(objectness, bestClass.score);

                    if (isTarget && score > output.maxTargetScore) {
                        output.maxTargetScore = score;
                    }

                    decision = new ClassScore(score, bestMask.classId, isTarget, 1, objectness, bestClass.classId, bestClass.score, isTarget ? bestMask.score : 0f);
                }
            }

            // coords
            float x = output.get(row, 0);
            float y = output.get(row, 1);
            float w = output.get(row, 2);
            float h = output.get(row, 3);

            // The largest absolute coordinate picks the label: up to 1.5 counts as normalized, up
            // to 1.25 times the larger model side (800 for 640) as model pixels, and anything
            // above as out of range.
            float max = Math.max(Math.max(Math.abs(x), Math.abs(y)), Math.max(Math.abs(w), Math.abs(h)));
            int modelHeight = inputHeight;
            int modelWidth = inputWidth;

            String coordSpace;
            if (max <= 1.5f) {
                coordSpace = "normalized_0_1";
            } else {
                int modelSize = Math.max(modelWidth, modelHeight);
                if (max <= modelSize * 1.25f) {
                    coordSpace = ProofResultCodes.concatIntAndString(modelSize, "model_pixels_0_");
                } else {
                    coordSpace = "outside_model_pixel_range_max_" + max;
                }
            }

            RectF modelBox = null;
            RectF sourceBox = null;
            if (decision != null) {
                int format = decision.boxFormat;
                // Normalized coordinates are multiplied by the model size, while pixel coordinates
                // are used as they are.
                boolean normalized = Math.max(Math.max(Math.abs(x), Math.abs(y)), Math.max(Math.abs(w), Math.abs(h))) <= 1.5f;
                float scaleX;
                if (normalized) {
                    scaleX = modelWidth;
                } else {
                    scaleX = 1f;
                }

                float scaleY;

                if (normalized) {
                    scaleY = modelHeight;
                } else {
                    scaleY = 1f;
                }

                if (format == 2) {
                    // Format 2 reads the four values as corners x1, y1, x2, y2.
                    modelBox = new RectF(x * scaleX, y * scaleY, w * scaleX, h * scaleY);
                } else {
                    // Format 1 reads center x, center y, width and height; e.g. normalized (0.5,
                    // 0.5, 0.25, 0.5) on 640x640 gives 240,160 to 400,480.
                    modelBox = new RectF(((x - w * 0.5f) * scaleX), (y - h * 0.5f) * scaleY, (x + w * 0.5f) * scaleX, (y + h * 0.5f) * scaleY);
                }

                // Swaps edges where needed so that left <= right and top <= bottom before
                // clipping.
                modelBox.sort();

                // intersect clips the box to the model area in place and returns false when there
                // is no overlap; a box that is empty after clipping is dropped too.
                if (!modelBox.intersect(0f, 0f, modelWidth, modelHeight) || modelBox.isEmpty()) {
                    modelBox = null;
                }

                if (modelBox != null) {
                    sourceBox = RectUtils.rotateAndClip(modelBox, modelInput);
                }
            }

            // Only target rows get past this point, and only those with both a model box and a
            // source box become candidates.
            if (decision == null || !decision.isTarget) {
                continue;
            }

            float confidence = decision.confidence;
            if (confidence < 0.08f) {
                continue;
            }

            valid++;
            if (modelBox != null && sourceBox != null) {
                candidates.add(new Candidate(
                        confidence,
                        modelBox,
                        sourceBox,
                        decision.classId,
                        row,
                        x,
                        y,
                        w,
                        h,
                        decision.objectness,
                        decision.targetClassScore,
                        decision.bestClassId,
                        decision.bestClassScore,
                        coordSpace
                ));
            }
        }

        // The sort order decides which box wins during suppression, and detect treats the first
        // kept candidate as the primary one.
        candidates.sort(new TaggedComparator(4));

        // Greedy suppression drops a candidate whose source box has IoU of at least 0.48 with any
        // kept box, and stops after 24 are kept. E.g. two 100x100 boxes offset by 20 share 8000 of
        // a 12000 union, an IoU of 0.667, so the later box is dropped.
        ArrayList<Candidate> kept = new ArrayList<>();
        for(Candidate candidate : candidates) {
            boolean overlap = false;

            for(Candidate existing : kept) {
                RectF a = candidate.sourceBox;
                RectF b = existing.sourceBox;

                float left = Math.max(a.left, b.left);
                float top = Math.max(a.top, b.top);
                float right = Math.min(a.right, b.right);
                float bottom = Math.min(a.bottom, b.bottom);
                float intersection = Math.max(0f, right - left) * Math.max(0f, bottom - top);
                float union = a.width() * a.height() + b.width() * b.height() - intersection;
                // A degenerate pair with a union of zero or less counts as no overlap instead of
                // dividing by zero.
                float iou = union <= 0f ? 0f : intersection / union;

                if (iou >= 0.48f) {
                    overlap = true;
                    break;
                }
            }

            if (overlap) {
                continue;
            }

            kept.add(candidate);
            if (kept.size() >= 24) {
                break;
            }
        }

        for(Candidate candidate : kept){
            candidate.validCount = valid;
        }

        if (!kept.isEmpty()) {
            Candidate best = kept.get(0);
        }

        return kept;
    }

    /**
     * Returns null when closed, on any failure, or when nothing is detected. Any Throwable is
     * logged and only that frame returns null; later calls still run until close.
     */
    public final DetectionResult detect(CameraFrame inputFrame) {

        // Checked once without the lock for a quick exit, and again inside it because close may
        // run between the two checks.
        if (closed) {
            return null;
        }

        // Timing starts before the lock is taken, so durationMs includes lock waiting and
        // preprocessing.
        long startNanos = System.nanoTime();

        synchronized (lock) {
            if (closed) {
                return null;
            }

            try {
                int frameWidth = inputFrame.width;
                int frameHeight = inputFrame.height;
                int rotation = inputFrame.imageInfo.rotationDegrees();
                // rotatedRgb serves as the pixel sampler, and letterboxToBuffer calls its
                // sampleRgb for each mapped pixel.
                DeferredAction rotatedRgb = new DeferredAction(this, 29, inputFrame);

                InputBuffer inputBuffer = letterboxToBuffer(
                        frameWidth,
                        frameHeight,
                        rotation,
                        rotatedRgb,
                        "ImageProxyYUV"
                );

                TensorInfo inputTensor = interpreter.d();
                // A letterboxed buffer whose size differs from the input tensor's byte count
                // returns null before anything reaches the interpreter.
                if (((ByteBuffer) inputBuffer.buffer).capacity() != inputTensor.numBytes()) {
                    return null;
                }

                TensorInfo outputTensor = interpreter.p();

                // The letterboxed input buffer is passed along with the output tensor, and
                // readOutputFloats hands both to the interpreter.
                float[] values = readOutputFloats((ByteBuffer) inputBuffer.buffer, outputTensor);
                if (values == null) {
                    return null;
                }

                ArrayList<Candidate> rawCandidates = parseOutputs(
                        values,
                        outputTensor.shape(),
                        (ModelInput) inputBuffer.modelInput,
                        null
                );

                // The first candidate in sorted order becomes the primary target; it also heads
                // allTargets, so it is converted twice.
                Candidate bestCandidate = rawCandidates.isEmpty() ? null : rawCandidates.get(0);
                DetectedTarget primaryTarget = null;
                ArrayList<DetectedTarget> allTargets = new ArrayList<>();
                // The duration is taken before conversion, so every DetectedTarget carries the
                // same value.
                long durationMs = (System.nanoTime() - startNanos) / 1000000L;

                if (bestCandidate == null) {
                    return null;
                }

                for (Candidate candidate : rawCandidates) {
                    allTargets.add(toDetection(candidate, inputFrame, durationMs, (ModelInput) inputBuffer.modelInput));
                }

                primaryTarget = toDetection(bestCandidate, inputFrame, durationMs, (ModelInput) inputBuffer.modelInput);

                return new DetectionResult(primaryTarget, allTargets);

            } catch (Throwable throwable) {
                Log.e("YoloDetector", "Detection failed for frame", throwable);
                return null;
            }
        }
    }

    public final DetectedTarget toDetection(Candidate candidate, CameraFrame inputFrame, long inferenceTimeMs, ModelInput modelInput) {
        // Class ids 2, 5 and 7 get the labels car, bus and truck; any other id gets a label built
        // from the id and "class_".
        String className = candidate.classId == 2 ? "car" : candidate.classId == 5 ? "bus" : candidate.classId == 7 ? "truck" :
                ProofResultCodes.concatIntAndString(candidate.classId, "class_");

        // Its only effect is a NullPointerException when options is null.
        options.getClass();

        return new DetectedTarget(
                candidate.sourceBox,
                candidate.modelBox,
                candidate.confidence,
                inputFrame.width,
                inputFrame.height,
                inputFrame.imageInfo.rotationDegrees(),
                candidate.validCount,
                inferenceTimeMs,
                modelInput,
                candidate.rowIndex,
                candidate.classId,
                className
        );
    }

    /**
     * Memory-maps a model asset read-only, using the asset's start offset and declared length. The
     * descriptor, stream and channel are closed on return, and the mapping stays valid after its
     * channel is closed. Any failure is rethrown as it is, without being wrapped.
     */
    public static MappedByteBuffer loadModelFile(Context context, String path) {
        try (AssetFileDescriptor fileDescriptor = context.getAssets().openFd(path);
             FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
             FileChannel channel = inputStream.getChannel()) {
            return channel.map(FileChannel.MapMode.READ_ONLY, fileDescriptor.getStartOffset(), fileDescriptor.getDeclaredLength());
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public final void close() {
        // Holding the lock makes close wait for a running detect, and any detect that starts
        // afterwards sees closed and returns null.
        synchronized (lock) {
            interpreter.close();
            closed = true;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
