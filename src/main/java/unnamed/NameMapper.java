package unnamed;

/** Maps a name through parallel source and target arrays. */
public final class NameMapper {

    private NameMapper() {
    }

    /** The target at the index of name in sources, or null when it is not there. */
    public static String map(String name, String[] sources, String[] targets) {
        int n = Math.min(sources.length, targets.length);
        for (int i = 0; i < n; i++) {
            if (sources[i].equals(name)) {
                return targets[i];
            }
        }
        return null;
    }
}
