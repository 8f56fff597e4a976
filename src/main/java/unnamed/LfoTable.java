package unnamed;

import java.util.Arrays;

/** The list override table of a Word document: count records and their data blocks. */
public final class LfoTable {
    public static final ClassLogger LOGGER = ReflectionRegistry.loggerFor(LfoTable.class);

    public int count;
    public ListOverride[] lfos;
    public ListOverrideData[] lfoData;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LfoTable)) {
            return false;
        }
        LfoTable other = (LfoTable) o;
        return count == other.count && Arrays.equals(lfos, other.lfos) && Arrays.equals(lfoData, other.lfoData);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * count + Arrays.hashCode(lfos)) + Arrays.hashCode(lfoData);
    }
}
