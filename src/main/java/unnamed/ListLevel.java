package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * One level of a Word list (LVL): the fixed 28-byte LVLF, its paragraph and character property
 * groups, then the number text.
 */
public final class ListLevel {
    public ListLevelFormat format = new ListLevelFormat();
    public byte[] paragraphProperties = new byte[0];
    public byte[] characterProperties = new byte[0];
    public LevelText levelText;
    public int size;

    /** Reads a level at offset and returns how many bytes it took. */
    public int read(int offset, byte[] data) {
        int start = offset;
        ListLevelFormat lvlf = new ListLevelFormat();
        lvlf.iStartAt = ByteWriter.readInt(offset, data);
        lvlf.nfc = data[offset + 4];
        lvlf.info = data[offset + 5];
        lvlf.rgbxchNums = Arrays.copyOfRange(data, offset + 6, offset + 15);
        lvlf.ixchFollow = data[offset + 15];
        lvlf.dxaIndentSav = ByteWriter.readInt(offset + 16, data);
        lvlf.unused2 = ByteWriter.readInt(offset + 20, data);
        lvlf.cbGrpprlChpx = (short) (data[offset + 24] & 0xFF);
        lvlf.cbGrpprlPapx = (short) (data[offset + 25] & 0xFF);
        lvlf.ilvlRestartLim = (short) (data[offset + 26] & 0xFF);
        GraphicInfo grfhic = new GraphicInfo();
        grfhic.value = data[offset + 27];
        lvlf.grfhic = grfhic;
        format = lvlf;
        offset += 28;
        paragraphProperties = Arrays.copyOfRange(data, offset, offset + lvlf.cbGrpprlPapx);
        offset += lvlf.cbGrpprlPapx;
        characterProperties = Arrays.copyOfRange(data, offset, offset + lvlf.cbGrpprlChpx);
        offset += lvlf.cbGrpprlChpx;
        if (levelText == null) {
            levelText = new LevelText();
        }
        offset += levelText.read(offset, data);
        size = offset - start;
        return size;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ListLevel)) {
            return false;
        }
        ListLevel other = (ListLevel) o;
        return Objects.equals(format, other.format) && Arrays.equals(paragraphProperties, other.paragraphProperties)
                && Arrays.equals(characterProperties, other.characterProperties) && Objects.equals(levelText, other.levelText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(format, levelText, Arrays.hashCode(paragraphProperties), Arrays.hashCode(characterProperties));
    }
}
