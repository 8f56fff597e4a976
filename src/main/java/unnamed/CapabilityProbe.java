/*
 * Base probe whose defaults report no support, both in general and for any codec list.
 */
package unnamed;

public abstract class CapabilityProbe {
    public boolean isSupported() {
        return false;
    }

    public boolean supportsCodecs(int[] codecs) {
        return false;
    }
}
