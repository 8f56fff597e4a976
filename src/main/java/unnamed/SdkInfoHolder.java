/*
 * A singleton that forwards getSdkVersion to SdkInfo through an instance.
 */
package unnamed;

public final class SdkInfoHolder {
    public static final SdkInfoHolder INSTANCE = new SdkInfoHolder();

    public final int getSdkVersion() {
        return SdkInfo.getSdkVersion();
    }
}
