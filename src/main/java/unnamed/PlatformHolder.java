/*
 * Class-initialization holder for a shared RandomIntGenerator and a platform implementation. The
 * legacy implementation is chosen only when the SDK level is known and below 34; otherwise the
 * default one is used.
 */
package unnamed;

public abstract class PlatformHolder {
  public static final RandomIntGenerator sharedHelper;

  public static final PlatformImpl platformHelper;

  public PlatformHolder() {}

  public PlatformHolder(int unused) {}

  static {
    RandomIntGenerator helper = new RandomIntGenerator();
    sharedHelper = helper;
    Integer sdkLevel = PlatformVersion.sdkLevel;
    platformHelper = (sdkLevel != null && sdkLevel.intValue() < 34)
        ? new LegacyPlatformImpl() : new DefaultPlatformImpl();
  }
}
