package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YoloDetectorTest {
    private YoloDetector detector;

    @Before
    public void setUp() throws Exception {
        File model = File.createTempFile("model", ".tflite");
        model.deleteOnExit();
        try (RandomAccessFile file = new RandomAccessFile(model, "rw")) {
            file.write(new byte[] {1, 2, 3, 4});
            org.tensorflow.lite.a interpreter = new org.tensorflow.lite.a(
                    file.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, 4), new PcrSeekMap(5, (byte) 0));
            // Cars, buses and trucks, as the AI scan's default options.
            detector = new YoloDetector(interpreter, RuntimeEnvironment.getApplication(), "m",
                    new DetectorOptions(new int[] {2, 5, 7}));
        }
    }

    /** One YOLOv5 row: centre box, objectness and one class score (85 columns, 80 classes). */
    private static void row(float[] out, int row, float cx, float cy, float w, float h, float objectness, int classId, float score) {
        int base = row * 85;
        out[base] = cx;
        out[base + 1] = cy;
        out[base + 2] = w;
        out[base + 3] = h;
        out[base + 4] = objectness;
        out[base + 5 + classId] = score;
    }

    private static ModelInput unscaled() {
        return new ModelInput(640, 640, 640, 640, 640, 640, 0, 1f, 1f, 0f, 0f);
    }

    private static void assertBox(float l, float t, float r, float b, RectF box) {
        assertEquals(l, box.left, 0.01f);
        assertEquals(t, box.top, 0.01f);
        assertEquals(r, box.right, 0.01f);
        assertEquals(b, box.bottom, 0.01f);
    }

    @Test
    public void keepsTheBestOfOverlappingVehicleBoxesInConfidenceOrder() {
        float[] out = new float[5 * 85];
        row(out, 0, 320, 320, 100, 100, 0.9f, 2, 0.8f);   // car 0.72
        row(out, 1, 325, 320, 100, 100, 0.9f, 2, 0.9f);   // car 0.81, IoU 0.9 with row 0
        row(out, 2, 100, 100, 50, 50, 0.95f, 0, 0.99f);   // a person: not a target
        row(out, 3, 500, 500, 40, 40, 0.8f, 7, 0.5f);     // truck 0.40
        row(out, 4, 375, 320, 100, 100, 0.7f, 5, 0.9f);   // bus 0.63, IoU 0.33 with row 1
        List<Candidate> kept = detector.parseOutputs(out, new int[] {1, 5, 85}, unscaled(), null);

        assertEquals(3, kept.size());
        assertEquals(1, kept.get(0).rowIndex);
        assertEquals(0.81f, kept.get(0).confidence, 1e-4f);
        assertBox(275, 270, 375, 370, kept.get(0).sourceBox);
        assertEquals(5, kept.get(1).classId);
        assertEquals(7, kept.get(2).classId);
        assertEquals("truck", detector.toDetection(kept.get(2), new CameraFrame(null, 640, 640, 0), 5L, unscaled()).className);
        // Four rows passed the target and confidence tests, the suppressed one included.
        assertEquals(4, kept.get(0).validCount);
        assertEquals("model_pixels_0_640", kept.get(0).coordSpace);
    }

    @Test
    public void readsTransposedNormalizedOutputAndSuppressesAcrossClasses() {
        // [1, 85, 2]: column-major, coordinates as fractions of the model input.
        float[] out = new float[85 * 2];
        float[][] rows = {
                {0.5f, 0.5f, 0.25f, 0.25f, 1f, 2, 0.6f},
                {0.5f, 0.5f, 0.25f, 0.25f, 1f, 7, 0.7f},
        };
        for (int r = 0; r < 2; r++) {
            for (int c = 0; c < 5; c++) {
                out[c * 2 + r] = rows[r][c];
            }
            out[(5 + (int) rows[r][5]) * 2 + r] = rows[r][6];
        }
        List<Candidate> kept = detector.parseOutputs(out, new int[] {1, 85, 2}, unscaled(), null);
        assertEquals(1, kept.size());
        assertEquals(7, kept.get(0).classId);
        assertEquals("normalized_0_1", kept.get(0).coordSpace);
        assertBox(240, 240, 400, 400, kept.get(0).modelBox);
        // An output of an unknown layout gives no candidates.
        assertEquals(0, detector.parseOutputs(new float[12], new int[] {1, 3, 4}, unscaled(), null).size());
    }

    @Test
    public void mapsALetterboxedBoxBackToTheCameraFrame() {
        // A 1280x960 frame fills 640x480 of the model input, 80 px of padding above and below.
        ModelInput letterbox = new ModelInput(1280, 960, 640, 640, 1280, 960, 0, 0.5f, 0.5f, 0f, 80f);
        float[] out = new float[85];
        row(out, 0, 560, 320, 120, 100, 0.9f, 2, 0.9f);
        List<Candidate> kept = detector.parseOutputs(out, new int[] {1, 1, 85}, letterbox, null);
        assertEquals(1, kept.size());
        assertBox(1000, 380, 1240, 580, kept.get(0).sourceBox);

        // The same frame turned 90 degrees: 960x1280 upright, 480x640 in the model, 80 px at the sides.
        ModelInput turned = new ModelInput(1280, 960, 640, 640, 960, 1280, 90, 0.5f, 0.5f, 80f, 0f);
        out = new float[85];
        row(out, 0, 130, 60, 100, 80, 0.9f, 2, 0.9f);     // model 80..180 x 20..100: upright 0..200 x 40..200
        kept = detector.parseOutputs(out, new int[] {1, 1, 85}, turned, null);
        assertBox(40, 760, 200, 960, kept.get(0).sourceBox);
    }
}
