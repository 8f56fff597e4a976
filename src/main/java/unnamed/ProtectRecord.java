/*
 * Chart record with sid 18 and a fixed data size of two bytes. It exposes options and protect as
 * properties, read through ValueSupplier indexes 0 and 1.
 */
package unnamed;

import java.util.Map;

public final class ProtectRecord extends ChartObject {
   public static final FlagMask typeCode = FlagMasks.forBits(1);
   public int protect;

   @Override
   public final Map getProperties() {
      return MapBuilder.ofTwoEntries("options", new ValueSupplier(this, 0), "protect", new ValueSupplier(this, 1));
   }

   public ProtectRecord(int var1) {
      super(var1);
   }

   @Override
   public final int getDataSize() {
      return 2;
   }

   @Override
   public final Enum getRecordType() {
      return RecordType.PROTECT;
   }

   @Override
   public final short getSid() {
      return 18;
   }
}
