/*
 * Holds a list format override level's start value and a 32-bit flags word whose fields are read
 * through fixed masks. Equality and hashing use only iStartAt and flags, so two objects with the
 * same two numbers are equal. toString prints both raw numbers and then each masked field in mask
 * order.
 */
package unnamed;

import java.util.Objects;

/**
 * Start value and bit-packed flags of a list format override level.
 */
public final class LFOLevelBase {
  /**
   * The masks cover bits 0-3 for iLvl, bit 4 and bit 5 for the two single-bit flags, bits 6-13 for
   * grfhic, bits 14-28 for unused1 and bits 29-31 for unused2. Together they span all 32 bits with
   * no overlap.
   */
  public static final BitFlag ILVL_MASK = new BitFlag(0x0000000F);
  public static final BitFlag FSTARTAT_MASK = new BitFlag(0x00000010);
  public static final BitFlag FFORMATTING_MASK = new BitFlag(0x00000020);
  public static final BitFlag GRFHIC_MASK = new BitFlag(0x00003FC0);
  public static final BitFlag UNUSED1_MASK = new BitFlag(0x1FFFC000);
  public static final BitFlag UNUSED2_MASK = new BitFlag(0xE0000000);

  public int iStartAt;
  public int flags;

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // The exact class must match; because the class is final, this gives the same result as an
    // instanceof test.
    if (getClass() != obj.getClass()) {
      return false;
    }
    LFOLevelBase other = (LFOLevelBase)obj;
    if (iStartAt != other.iStartAt) {
      return false;
    }
    if (flags != other.flags) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal objects always get equal hash
    // codes.
    return Objects.hash(iStartAt, flags);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("[LFOLVLBase]\n");
    builder.append("    .iStartAt             = ");
    builder.append(" (").append(iStartAt).append(" )\n");
    builder.append("    .flags                = ");
    builder.append(" (").append(flags).append(" )\n");

    builder.append("         .iLvl                     = ").append((byte)ILVL_MASK.getValue(flags))
        .append('\n');
    builder.append("         .fStartAt                 = ");
    // Each appendFlag call is also given the label of the field printed after it, so these labels
    // must follow the mask order.
    BitFormatter.appendFlag(FSTARTAT_MASK, flags, builder, "\n         .fFormatting              = ");
    BitFormatter.appendFlag(FFORMATTING_MASK, flags, builder,
        "\n         .grfhic                   = ");
    builder.append((short)GRFHIC_MASK.getValue(flags)).append('\n');
    builder.append("         .unused1                  = ").append((short)UNUSED1_MASK.getValue(flags))
        .append('\n');
    builder.append("         .unused2                  = ");
    // The last field value and the closing tag are passed together, and the built text is returned
    // as the result.
    return BitFormatter
        .appendAndBuild(builder, (byte)UNUSED2_MASK.getValue(flags), "\n[/LFOLVLBase]\n");
  }
}
