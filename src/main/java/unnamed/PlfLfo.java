/*
 * Parses two binary list tables out of one byte buffer: list definitions starting at offset and
 * list overrides starting at lcb. Each 28-byte list record is stored in entries under its id. Its
 * one or nine level records are read one after another from the area that follows all the list
 * records. The override table holds a 32-bit count, that many fixed 16-byte records, then
 * per-record level data whose count comes from the matching record. A size mismatch is only
 * logged, and equals and hashCode compare both tables.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Objects;

public final class PlfLfo {
  public static final EventLogger LOGGER = ReflectionRegistry.loggerFor(PlfLfo.class);
  public final LinkedHashMap entries;
  public final LfoTable lfoData;

  public PlfLfo(int offset, int lcb, int size, byte[] buf) {
    entries = new LinkedHashMap<>();
    // A signed short; a negative count makes the loop below run zero times.
    short numList = ByteWriter.readShort(offset, buf);
    offset += 2;
    BitFlag fAiueoFormatting = ListFormat.SIMPLE_LIST;
    // Level data follows the fixed-size (28 byte) list records
    int grpprlArrayOffset = offset + (numList * 28);
    for (int x = 0; x < numList; x++) {
      ListEntry entry = new ListEntry();
      ListFormat lfo = new ListFormat();
      lfo.styleIndices = new short[0];
      lfo.info = new GraphicInfo();
      lfo.id = ByteWriter.readInt(offset, buf);
      lfo.templateId = ByteWriter.readInt(offset + 4, buf);
      int rgLsOffset = offset + 8;
      short[] rgLs = new short[9];
      for (int y = 0; y < 9; y++) {
        rgLs[y] = ByteWriter.readShort(rgLsOffset + (y * 2), buf);
      }
      lfo.styleIndices = rgLs;
      lfo.flags = buf[offset + 26];
      GraphicInfo nfc = new GraphicInfo();
      nfc.value = buf[offset + 27];
      lfo.info = nfc;
      entry.format = lfo;
      // A simple list has one level and any other list has nine; this decides how many level
      // records are taken from the shared level area.
      if (ListFormat.SIMPLE_LIST.isSet(lfo.flags)) {
        entry.levels = new ListLevel[1];
      } else {
        entry.levels = new ListLevel[9];
      }
      // A repeated id replaces the earlier map entry, but its levels are still read below, so the
      // level cursor stays aligned.
      entries.put(lfo.id, entry);
      offset += 28;
      for (int z = 0; z < entry.levels.length; z++) {
        ListLevel lvl = new ListLevel();
        lvl.levelText = new LevelText();
        // The value returned by read moves the cursor, so the next level starts right after this
        // one.
        int k5 = lvl.read(grpprlArrayOffset, buf);
        grpprlArrayOffset += k5;
        entry.levels[z] = lvl;
      }
    }
    LfoTable instance = new LfoTable();
    int start = lcb;
    // Masked to unsigned, so a count with the top bit set becomes a large positive value and fails
    // the checks below instead of going negative.
    long longCount = ByteWriter.readInt(lcb, buf) & 0xFFFFFFFFL;
    lcb += 4;

    if (longCount > Integer.MAX_VALUE) {
      throw new UnsupportedOperationException("Apache POI doesn't support rgLfo/rgLfoData size large than " + Integer.MAX_VALUE + " elements");
    }

    MemoryUtil.verifyWithinMaxArraySize(
        longCount, 100000);

    final int count = (int) longCount;
    instance.count = count;
    instance.lfos = new ListOverride[count];
    instance.lfoData = new ListOverrideData[count];

    for (int i = 0; i < instance.count; i++) {
      ListOverride record = new ListOverride();
      record.info = new GraphicInfo();
      record.listId = ByteWriter.readInt(lcb, buf);
      lcb += 4;
      record.reserved1 = ByteWriter.readInt(lcb, buf);
      lcb += 4;
      record.reserved2 = ByteWriter.readInt(lcb, buf);
      lcb += 4;
      record.levelCount = buf[lcb];
      lcb += 1;
      record.autoNumberStyle = buf[lcb];
      lcb += 1;
      GraphicInfo info = new GraphicInfo();
      info.value = buf[lcb];
      lcb += 1;
      record.info = info;
      record.reserved3 = buf[lcb];
      lcb += 1;
      instance.lfos[i] = record;
    }
    for (int i = 0; i < instance.count; i++) {
      byte clfolvl = instance.lfos[i].levelCount;
      ListOverrideData rgLfoLvlAndGrpprl = new ListOverrideData();
      // The level count is a signed byte, so stored values 128 to 255 read as negative and are
      // rejected here.
      if (clfolvl < 0) {
        Logger2.throwIllegalArgument("Cannot create LFOData with negative count");
        throw null;
      }
      rgLfoLvlAndGrpprl.cp = ByteWriter.readInt(lcb, buf);
      int levelOffset = lcb + 4;
      rgLfoLvlAndGrpprl.levels = new OverrideLevel[clfolvl];
      for (int j = 0; j < clfolvl; j++) {
        OverrideLevel item = new OverrideLevel();
        OverrideLevelHeader entry = new OverrideLevelHeader();
        entry.iStartAt = ByteWriter.readInt(levelOffset, buf);
        entry.flags = ByteWriter.readInt(levelOffset + 4, buf);

        item.header = entry;
        if (OverrideLevelHeader.FFORMATTING_MASK.isSet(entry.flags)) {
          ListLevel lvl = new ListLevel();
          lvl.levelText = new LevelText();
          // Formatting data starts right after the 8-byte header.
          lvl.read(levelOffset + 8, buf);
          item.level = lvl;
        }
        rgLfoLvlAndGrpprl.levels[j] = item;
        // Advances by the item's own size so the next header follows any formatting data.
        levelOffset += rgLfoLvlAndGrpprl.levels[j].getSize();
      }
      // Bytes used are 4 for cp plus each level's size; e.g. two levels of size 8 move lcb by 20.
      int grpprlSize = 4;
      for (OverrideLevel lfolvl : rgLfoLvlAndGrpprl.levels) {
        grpprlSize += lfolvl.getSize();
      }
      lcb += grpprlSize;
      instance.lfoData[i] = rgLfoLvlAndGrpprl;
    }

    // Counts bytes from the count field to the end of the last override data.
    int delta = lcb - start;
    if (delta != size) {
      LfoTable.LOGGER.event().log("Actual size of PlfLfo is {} bytes, but expected {}", LogArgs.of(delta), LogArgs.of(size));
    }

    lfoData = instance;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || PlfLfo.class != o.getClass()) {
      return false;
    }
    PlfLfo plfLfo = (PlfLfo) o;
    if (!entries.equals(plfLfo.entries)) {
      return false;
    }
    return Objects.equals(lfoData, plfLfo.lfoData);
  }

  @Override
  public int hashCode() {
    return Objects.hash(entries, lfoData);
  }
}
