/*
 * Chart record holding one code page value read as a short, with a fixed id, record type and data
 * size.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class CodePageRecord extends ChartObject {
  public final int codePage;

  public CodePageRecord(Reader2 reader) {
    super(1);
    codePage = reader.readShort();
  }

  @Override
  public final Map getProperties() {
    // The map value is a supplier built with index 6 and this record, not the int itself.
    return Collections.singletonMap("codePage", new IndexedSupplier(6, this));
  }

  @Override
  public final int getDataSize() {
    // Two bytes, matching the single short read in the constructor.
    return 2;
  }

  @Override
  public final Enum getRecordType() {
    return RecordType.INTERFACE_HDR;
  }

  @Override
  public final short getRecordId() {
    return 225;
  }
}
