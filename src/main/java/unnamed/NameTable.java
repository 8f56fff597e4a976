/*
 * Parses a binary table of entries from a byte array, starting at the given offset. A 4-byte
 * header holds the entry count and a format version. Variable-length entries follow, each with
 * fixed header fields and then a name stored as two-byte characters. The constructor reads
 * everything into NameEntry objects up front. equals compares the count, the version and each
 * entry in order. hashCode returns a constant, so equal tables always share a hash.
 */
package unnamed;

public final class NameTable {
   public final short formatVersion;
   public final short entryCount;
   public final NameEntry[] entries;

   static {
      ReflectionRegistry.register(NameTable.class);
   }

   // Each entry is a 40-byte header followed by two-byte name characters.
   public NameTable(int offset, byte[] data) {
      // The count comes first and the version second. A negative count makes the array allocation
      // below throw NegativeArraySizeException.
      this.entryCount = ByteWriter.readShort(offset, data);
      this.formatVersion = ByteWriter.readShort(offset + 2, data);
      int position = offset + 4;
      this.entries = new NameEntry[this.entryCount];

      for(int index = 0; index < this.entryCount; ++index) {
         NameEntry entry = new NameEntry();
         byte[] classification = new byte[10];
         entry.classification = classification;
         byte[] signature = new byte[24];
         entry.signature = signature;
         // The first byte, read unsigned, holds the entry's total length minus one, so entries are
         // 1 to 256 bytes long.
         int size = data[position] & 255;
         entry.sizeMinusOne = (short)size;
         entry.flags = data[position + 1];
         entry.weight = ByteWriter.readShort(position + 2, data);
         entry.charset = data[position + 4];
         entry.altIndex = data[position + 5];
         System.arraycopy(data, position + 6, classification, 0, 10);
         System.arraycopy(data, position + 16, signature, 0, 24);
         int textOffset = position + 40;
         int headerLength = textOffset - position;
         int totalSize = size + 1;
         // Example: a size byte of 49 gives a total of 50 bytes. Removing the 40-byte header
         // leaves 10 bytes, which is 5 characters. An odd remainder rounds down. A total of 38
         // bytes or less gives a negative length and is rejected.
         int nameLength = (totalSize - headerLength) / 2;
         entry.nameLength = nameLength;
         if(nameLength < 0) {
            throw new IllegalArgumentException(BitFormatter.format("Had invalid computed size: ", nameLength, " with size ", totalSize, " and offsetTmp: ").append(headerLength).toString());
         }

         entry.name = new char[nameLength];

         for(int charIndex = 0; charIndex < entry.nameLength; ++charIndex) {
            entry.name[charIndex] = (char)ByteWriter.readShort(textOffset, data);
            textOffset += 2;
         }

         this.entries[index] = entry;
         // The position advances by the declared size rather than by the bytes actually read, so
         // the next entry starts where the size byte says it does.
         position += this.entries[index].sizeMinusOne + 1;
      }

   }

   @Override
   public final boolean equals(Object other) {
      if(!(other instanceof NameTable)) {
         return false;
      } else {
         NameEntry[] otherEntries = ((NameTable)other).entries;
         if(((NameTable)other).entryCount == this.entryCount && ((NameTable)other).formatVersion == this.formatVersion && otherEntries.length == this.entries.length) {
            for(int index = 0; index < otherEntries.length; ++index) {
               if(!otherEntries[index].equals(this.entries[index])) {
                  return false;
               }
            }

            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash is constant, so tables that are equal always hash alike, whatever their content.
      return 42;
   }
}
