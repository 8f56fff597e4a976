/*
 * Growable, ordered store of raw protocol-buffer-style fields, kept as parallel tag and value
 * arrays where only the first count entries are live. In each tag the low three bits give the wire
 * type and the rest give the field number. Types 0 and 1 hold a Long, type 2 a ByteSequence, type
 * 3 a nested store, and type 5 an Integer. writeTo and getSerializedSize switch on the same wire
 * types; any other type raises InvalidWireTypeException. The computed size is cached in
 * memoizedSize after its first calculation. equals and hashCode compare count, tags and values.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldStore {
  /**
   * Shared empty instance that is not mutable, so addField on it throws.
   */
  public static final UnknownFieldStore DEFAULT_INSTANCE = new UnknownFieldStore(0, new int[0], new Object[0],
          /* mutable= */ false);

  /** Cached serialized size, or -1 if it has not been computed yet. */
  public int memoizedSize = -1;
  /** The number of elements in the set. */
  public int count;
  /** The tag numbers for the elements in the set. */
  public int[] tags;
  /** The boxed values for the elements in the set. */
  public Object[] values;
  /** Whether elements may still be added to the set. */
  public boolean mutable;

  public UnknownFieldStore(int count, int[] tags, Object[] values, boolean mutable) {
    this.count = count;
    this.tags = tags;
    this.values = values;
    this.mutable = mutable;
  }

  public static UnknownFieldStore newInstance() {
    // Mutable, with room for 8 entries before it first grows.
    return new UnknownFieldStore(0, new int[8], new Object[8], /* mutable= */ true);
  }

  /** Serializes the set and writes it to {@code output}. */
  public final void writeTo(ResultPayload output) throws WireWriteException {
    if (count != 0) {
      for (int i = 0; i < count; i++) {
        int tag = tags[i];
        Object value = values[i];
        // For example, tag 26 splits into field 3 (26 >>> 3) and wire type 2 (26 & 7).
        int fieldNumber = tag >>> 3;
        switch (tag & 0x7) {
          case 0: {
            long varint = (Long) value;
            ((WireWriter) output.writer).writeVarint64(varint, fieldNumber);
            break;
          }
          case 1: {
            long fixed = (Long) value;
            ((WireWriter) output.writer).writeFixed64(fixed, fieldNumber);
            break;
          }
          case 2: {
            ByteSequence bytes = (ByteSequence) value;
            WireWriter writer = (WireWriter) output.writer;
            // The tag is rebuilt here from the field number with wire type 2 and written before
            // the bytes.
            writer.writeVarint32NoTag(fieldNumber << 3 | 2);
            writer.writeBytesNoTag(bytes);
            break;
          }
          // A group is wrapped in a start tag (type 3) and an end tag (type 4), with the nested
          // store written in between.
          case 3:
            ((WireWriter) output.writer).writeTag(fieldNumber, 3);
            ((UnknownFieldStore) value).writeTo(output);
            ((WireWriter) output.writer).writeTag(fieldNumber, 4);
            break;
          case 5: {
            int fixed = (Integer) value;
            ((WireWriter) output.writer).writeFixed32(fieldNumber, fixed);
            break;
          }
          default:
            // The return stops the loop here.
            ExceptionHelper.rethrow(new InvalidWireTypeException());
            return;
        }
      }
    }
  }

  /**
   * Gets the serialized size of the set's wire format representation.
   *
   * @return The number of bytes required to encode this set.
   */
  public final int getSerializedSize() {
    int size = memoizedSize;
    // -1 marks a size that has not been computed yet.
    if (size != -1) {
      return size;
    }

    size = 0;
    for (int i = 0; i < count; i++) {
      int tag = tags[i];
      int fieldNumber = tag >>> 3;
      switch (tag & 0x7) {
        case 0:
          size += WireWriter.varint32Size(fieldNumber << 3) + WireWriter.varint64Size((Long) values[i]);
          break;
        // The cast checks the value type; fixed 64-bit fields always take 8 bytes after the tag.
        case 1:
          ((Long) values[i]).longValue();
          size += WireWriter.varint32Size(fieldNumber << 3) + 8;
          break;
        case 2: {
          ByteSequence value = (ByteSequence) values[i];
          int tagSize = WireWriter.varint32Size(fieldNumber << 3);
          int length = value.size();
          size = StaticHelpers.addLengthDelimitedSize(length, length, tagSize, size);
          break;
        }
        case 3:
          // The tag is counted twice, for the start and end markers. For example, group field 1
          // with a one-byte tag and a 5-byte body gives 1 * 2 + 5 = 7.
          size += (WireWriter.varint32Size(fieldNumber << 3) * 2) + ((UnknownFieldStore) values[i]).getSerializedSize();
          break;
        case 5:
          ((Integer) values[i]).intValue();
          size += WireWriter.varint32Size(fieldNumber << 3) + 4;
          break;
        // After a rethrow the method returns 0 and does not cache a size.
        default:
          ExceptionHelper.rethrowUnchecked(new InvalidWireTypeException());
          return 0;
      }
    }
    memoizedSize = size;
    return size;
  }

  /**
   * Add a field to the set.
   */
  public final void addField(int tag, Object value) {
    // Stores that are not mutable reject new fields through MutabilityChecks.
    if (mutable) {
      // The arrays grow before the write, so index count is always in range.
      ensureCapacity(count + 1);
      tags[count] = tag;
      values[count] = value;
      count++;
      return;
    }
    MutabilityChecks.throwImmutable();
  }

  /** Ensures that our arrays are long enough to store more metadata. */
  public final void ensureCapacity(int minCapacity) {
    if (minCapacity > tags.length) {
      // Growth is about 1.5 times count, raised to minCapacity and to at least 8. For example,
      // count 8 with length 8 grows to 12.
      int newCapacity = count + (count / 2);

      // Grow at least to minCapacity.
      if (newCapacity < minCapacity) {
        newCapacity = minCapacity;
      }

      // But never allocate less than 8 elements.
      if (newCapacity < 8) {
        newCapacity = 8;
      }

      tags = Arrays.copyOf(tags, newCapacity);
      values = Arrays.copyOf(values, newCapacity);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || !(obj instanceof UnknownFieldStore)) {
      return false;
    }

    UnknownFieldStore other = (UnknownFieldStore) obj;
    // Only the first count entries are compared, so spare array capacity never affects equality.
    if (count != other.count) {
      return false;
    }

    int[] localTags = tags;
    int[] otherTags = other.tags;
    for (int i = 0; i < count; i++) {
      if (localTags[i] != otherTags[i]) {
        return false;
      }
    }

    Object[] localValues = values;
    Object[] otherValues = other.values;
    for (int i = 0; i < count; i++) {
      // Values use their own equals, so nested stores are compared recursively; a null value would
      // throw here.
      if (!localValues[i].equals(otherValues[i])) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Reads the same first count tags and values as equals, so equal stores get equal hashes.
    int hashCode = 17;
    int size = count;
    hashCode = 31 * hashCode + size;

    int[] localTags = tags;
    int tagsHash = 17;
    for (int i = 0; i < count; i++) {
      tagsHash = 31 * tagsHash + localTags[i];
    }
    hashCode = 31 * hashCode + tagsHash;

    Object[] localValues = values;
    int valuesHash = 17;
    for (int i = 0; i < count; i++) {
      valuesHash = 31 * valuesHash + localValues[i].hashCode();
    }
    hashCode = 31 * hashCode + valuesHash;
    return hashCode;
  }
}
