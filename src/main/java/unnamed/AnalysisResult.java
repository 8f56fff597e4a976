/*
 * Holds one analysis result: start and end times, a duration, a page count, a label and a repeated
 * list of AnalysisEntry items. Scalar setters record presence by OR-ing a bit into presentFields,
 * and the has-methods test that bit. The item list starts as the shared ArrayMessageList.EMPTY and
 * goes through ensureItemsMutable before every add, set or remove. The single default instance
 * built in the static block is registered with LiteMessage and backs newBuilder and dynamicMethod.
 */
package unnamed;

import java.util.List;

public final class AnalysisResult extends LiteMessage {
   private static final AnalysisResult DEFAULT_INSTANCE;
   private long startTime;
   private long endTime;
   private MessageList items;
   private long duration;
   /**
    * Presence bits: 1 label, 2 startTime, 4 endTime, 8 pageCount, 16 duration.
    */
   private int presentFields;
   private int pageCount;
   private String label;

   static {
      AnalysisResult instance = new AnalysisResult();
      DEFAULT_INSTANCE = instance;
      LiteMessage.registerDefaultInstance(AnalysisResult.class, instance);
   }

   public AnalysisResult() {
      this.items = ArrayMessageList.EMPTY;
      this.label = "";
   }

   public static AnalysisResultBuilder newBuilder() {
      return (AnalysisResultBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   /**
    * entry.getClass() throws NullPointerException for a null entry before the list is touched.
    */
   public final void addItem(AnalysisEntry entry) {
      entry.getClass();
      this.ensureItemsMutable();
      this.items.add(entry);
   }

   public final void addAllItems(Iterable entries) {
      this.ensureItemsMutable();
      MessageSupport.addAll(entries, this.items);
   }

   /**
    * Swaps in the shared EMPTY list instead of clearing in place; later edits go through
    * ensureItemsMutable first.
    */
   public final void clearItems() {
      MessageList empty = ArrayMessageList.EMPTY;
      this.items = empty;
   }

   /**
    * Returns the current list object itself, not a copy.
    */
   public final List getItems() {
      return this.items;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Codes 1, 3, 4, 5 and 6 return byte 1, a schema, a new instance, a builder and the default
      // instance; 2 and any other value reach throw null, which raises NullPointerException.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 1:
         default:
            throw null;
         case 2:
            Object[] objects = new Object[]{"", "", AnalysisEntry.class, "", "", "", "", ""};
            return new RawMessageSchema(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new AnalysisResult();
         case 4:
            return new AnalysisResultBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public final void removeItem(int index) {
      this.ensureItemsMutable();
      this.items.remove(index);
   }

   public final void setItem(int index, AnalysisEntry entry) {
      this.ensureItemsMutable();
      this.items.set(index, entry);
   }

   public final void setLabel(String value) {
      value.getClass();
      this.presentFields |= 1;
      this.label = value;
   }

   public final void setStartTime(long value) {
      this.presentFields |= 2;
      this.startTime = value;
   }

   public final void setEndTime(long value) {
      this.presentFields |= 4;
      this.endTime = value;
   }

   public final void setDuration(long value) {
      this.presentFields |= 16;
      this.duration = value;
   }

   /**
    * Copies only when the current list is not mutable, using twice its size as the new capacity,
    * e.g. 3 items gives capacity 6 and an empty list capacity 0.
    */
   public final void ensureItemsMutable() {
      MessageList current = this.items;
      if (!((AbstractMessageList) current).isMutable) {
         int size = current.size();
         this.items = current.mutableCopyWithCapacity(size + size);
      }
   }

   public final int getItemsCount() {
      return this.items.size();
   }

   public final AnalysisEntry getItem(int index) {
      return (AnalysisEntry)this.items.get(index);
   }

   public final String getLabel() {
      return this.label;
   }

   public final boolean hasStartTime() {
      boolean result;
      if ((this.presentFields & 2) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final long getStartTime() {
      return this.startTime;
   }

   public final boolean hasEndTime() {
      boolean result;
      if ((this.presentFields & 4) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final long getEndTime() {
      return this.endTime;
   }

   public final boolean hasPageCount() {
      boolean result;
      if ((this.presentFields & 8) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final int getPageCount() {
      return this.pageCount;
   }
}
