package unnamed;

import java.util.Arrays;
import java.util.Objects;

/** A Word list definition (LSTF, 28 bytes): ids, the nine level styles and its flags. */
public final class ListFormat {
    /** fSimpleList: the list has one level instead of nine. */
    public static final BitFlag SIMPLE_LIST = new BitFlag(0x01);

    public int id;
    public int templateId;
    public short[] styleIndices;
    public byte flags;
    public GraphicInfo info;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ListFormat)) {
            return false;
        }
        ListFormat other = (ListFormat) o;
        return id == other.id && templateId == other.templateId && flags == other.flags
                && Arrays.equals(styleIndices, other.styleIndices) && Objects.equals(info, other.info);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, templateId, flags, Arrays.hashCode(styleIndices), info);
    }
}
