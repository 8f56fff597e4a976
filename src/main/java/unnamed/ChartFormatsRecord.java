/*
 * Parses a chart record made of a count followed by that many pairs of shorts, and reports the
 * record's property, data size, element type and record id.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ChartFormatsRecord extends ChartObject {
   public final Format2[] formats;

   public ChartFormatsRecord(Reader2 reader) {
      super(1);
      int count = reader.readCount();
      this.formats = new Format2[count];

      // Each entry reads two shorts in stream order, first and then second. A count of zero leaves
      // an empty array.
      for(int i = 0; i < count; ++i) {
         Format2 format = new Format2();
         format.first = reader.readShort();
         format.second = reader.readShort();
         this.formats[i] = format;
      }

   }

   @Override
   public final Map getProperties() {
      return Collections.singletonMap("formats", new Getter(9, this));
   }

   @Override
   public final int getDataSize() {
      // Two bytes for the count plus four bytes per entry, so three entries give 14.
      return this.formats.length * 4 + 2;
   }

   @Override
   public final Enum getType() {
      return ElementType.CHART_TITLE_FORMAT;
   }

   @Override
   public final short getSid() {
      return (short)4176;
   }
}
