package unnamed;

/** A model tensor: TensorFlow Lite type code (1 FLOAT32, 9 INT8, 10 FLOAT16...), shape and size. */
public interface TensorInfo {
    int dataType();

    int[] shape();

    int numBytes();
}
