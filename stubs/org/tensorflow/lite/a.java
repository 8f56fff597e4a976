/*
 * Stand-in for the TensorFlow Lite interpreter (R8-shrunk name `a`), whose native code can't run
 * on the JVM. It reads no model: it reports a YOLO-style input [1, 640, 640, 3] FLOAT32 (type
 * code 1) and output [1, 84, 8400] FLOAT32, and a run fills the output with zeros, which is no
 * detection. The detector's own model loading, pre-processing, decoding and NMS still run.
 * Only the members the app calls.
 */
package org.tensorflow.lite;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

import unnamed.PcrSeekMap;
import unnamed.TensorInfo;

public final class a implements Closeable {
    private static final int FLOAT32 = 1;

    private final Tensor input = new Tensor(new int[] {1, 640, 640, 3});
    private final Tensor output = new Tensor(new int[] {1, 84, 8400});
    private boolean closed;

    /** Like the real interpreter, refuses a missing or empty model buffer. */
    public a(MappedByteBuffer model, PcrSeekMap options) {
        if (model == null || model.capacity() == 0) {
            throw new IllegalArgumentException("Model ByteBuffer should be a non-empty buffer");
        }
    }

    /** The input tensor. */
    public TensorInfo d() {
        checkOpen();
        return input;
    }

    /** The output tensor. */
    public TensorInfo p() {
        checkOpen();
        return output;
    }

    /** Runs the model: checks both buffer sizes, then writes zeros to the whole output. */
    public void s(ByteBuffer in, ByteBuffer out) {
        checkOpen();
        if (in.capacity() != input.numBytes() || out.capacity() < output.numBytes()) {
            throw new IllegalArgumentException("Buffer size does not match the tensor size");
        }
        out.clear();
        for (int i = 0; i < output.numBytes(); i++) {
            out.put((byte) 0);
        }
        out.rewind();
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
    }

    private static final class Tensor implements TensorInfo {
        private final int[] shape;

        Tensor(int[] shape) {
            this.shape = shape;
        }

        @Override
        public int dataType() {
            return FLOAT32;
        }

        @Override
        public int[] shape() {
            return shape.clone();
        }

        @Override
        public int numBytes() {
            int count = 4;
            for (int dim : shape) {
                count *= dim;
            }
            return count;
        }
    }
}
