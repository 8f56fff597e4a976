package unnamed;

import java.util.Arrays;

/** The variable part of a list override: its cp field and override levels. */
public final class ListOverrideData {
    public int cp;
    public OverrideLevel[] levels;

    @Override
    public boolean equals(Object o) {
        return o instanceof ListOverrideData && ((ListOverrideData) o).cp == cp
                && Arrays.equals(levels, ((ListOverrideData) o).levels);
    }

    @Override
    public int hashCode() {
        return 31 * cp + Arrays.hashCode(levels);
    }
}
