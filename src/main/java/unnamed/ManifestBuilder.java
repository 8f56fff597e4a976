package unnamed;

/** Builds live playback settings; unset values are -9223372036854775807 or -Float.MAX_VALUE. */
public final class ManifestBuilder {
    public long targetOffsetMs = -9223372036854775807L;
    public long minOffsetMs = -9223372036854775807L;
    public long maxOffsetMs = -9223372036854775807L;
    public float minPlaybackSpeed = -3.4028235E38f;
    public float maxPlaybackSpeed = -3.4028235E38f;
}
