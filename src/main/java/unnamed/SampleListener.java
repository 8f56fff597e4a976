/*
 * Receives timestamped batches of float samples and a finish notification.
 */
package unnamed;

public interface SampleListener {
    void onSamples(long timestamp, float[] samples);
    void onFinish();
}
