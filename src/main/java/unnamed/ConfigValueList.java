package unnamed;

/** Shared immutable lists. */
public final class ConfigValueList {
    /** The empty immutable list. */
    public static final ConfigValue DEFAULT = RegularImmutableList.EMPTY;

    private ConfigValueList() {}
}
