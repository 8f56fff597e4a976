/*
 * Chart record that carries an arbitrary sid and a raw byte array. Its data size is the array's
 * length, and getSid narrows sid to a short.
 */
package unnamed;

import java.util.Map;

public final class UnknownRecord extends ChartObject {
   public int sid;
   public byte[] rawData;

   @Override
   public final Map getProperties() {
      // Properties sid, biffName and rawData read through RecordValueSupplier indexes 1, 0 and 2.
      RecordValueSupplier biffName = new RecordValueSupplier(this, 0);
      return MapBuilder.ofThreeEntries("sid", new RecordValueSupplier(this, 1), "biffName", biffName, "rawData", new RecordValueSupplier(this, 2));
   }

   public UnknownRecord(int var1) {
      super(var1);
   }

   @Override
   public final int getDataSize() {
      return this.rawData.length;
   }

   @Override
   public final Enum getRecordType() {
      return RecordType.UNKNOWN;
   }

   @Override
   public final short getSid() {
      // The cast keeps only the low 16 bits; for example, sid 65554 would report 18.
      return (short)this.sid;
   }
}
