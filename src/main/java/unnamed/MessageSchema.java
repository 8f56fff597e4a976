/*
 * Message codec that works only with a message's unknown fields. Hashing, equality and serialized
 * size are computed from the UnknownFieldStore, merge goes to MergeHelper, and newInstance derives
 * a message from the default instance. makeImmutable, isComplete, parse and write all end by
 * throwing the exception built by Failures.unsupported. Before throwing, makeImmutable clears the
 * store's mutable flag, and parse swaps out a shared default store.
 */
package unnamed;

public final class MessageSchema implements MessageCodec {
   public final ExtensionHandler schemaInfo;
   public final MessageLike defaultInstance;

   public MessageSchema(ExtensionHandler schemaInfo, MessageLike defaultInstance) {
      ExtensionAccess access = ExtensionAccessors.DEFAULT;
      this.schemaInfo = schemaInfo;
      this.defaultInstance = defaultInstance;
   }

   @Override
   public final void makeImmutable(Object message) {
      // Fails with NullPointerException right away if schemaInfo is null.
      this.schemaInfo.getClass();
      UnknownFieldStore unknownFields = ((MessageBase)message).unknownFields;
      if (unknownFields.mutable) {
         unknownFields.mutable = false;
      }
      ExtensionAccess access = ExtensionAccessors.DEFAULT;
      throw Failures.unsupported(message);
   }

   @Override
   public final boolean isComplete(Object message) {
      throw Failures.unsupported(message);
   }

   @Override
   public final void parse(Object message, byte[] data, int position, int limit, DecodeContext context) {
      MessageBase base = (MessageBase)message;
      // The store is compared by identity with the shared DEFAULT_INSTANCE and replaced by a new
      // one, so this message does not write into a store that other messages share.
      if (base.unknownFields == UnknownFieldStore.DEFAULT_INSTANCE) {
         base.unknownFields = UnknownFieldStore.newInstance();
      }

      throw Failures.unsupported(message);
   }

   @Override
   public final int hashFields(MessageBase message) {
      return message.unknownFields.hashCode();
   }

   @Override
   public final int serializedSize(MessageLike message) {
      UnknownFieldStore unknownFields = ((MessageBase)message).unknownFields;
      int size = unknownFields.memoizedSize;
      // -1 marks a size that has not been computed yet
      if (size == -1) {
         size = 0;
         // For each entry, the field number is the stored tag shifted right by three, which drops
         // the low three bits; for example, tag 26 gives field 3.
         for (int index = 0; index < unknownFields.count; index++) {
            int fieldNumber = unknownFields.tags[index] >>> 3;
            ByteChunk value = (ByteChunk)unknownFields.values[index];
            // groupTagSize is counted twice in the sum below, once for each of a pair of tags.
            int groupTagSize = WireSizes.varintSize(8);
            int typeIdTagSize = WireSizes.varintSize(16);
            int typeIdSize = WireSizes.varintSize(fieldNumber) + typeIdTagSize;
            int messageTagSize = WireSizes.varintSize(24);
            int valueSize = value.size();
            size = BitFormatter.sum(groupTagSize + groupTagSize, typeIdSize, Registry.total(valueSize, valueSize, messageTagSize), size);
         }
         // Later calls return this cached total without rescanning the entries.
         unknownFields.memoizedSize = size;
         return size;
      }
      return size;
   }

   @Override
   public final void merge(Object target, Object source) {
      MergeHelper.merge(target, source);
   }

   @Override
   public final void write(Object message, ResultPayload output) {
      throw Failures.unsupported(message);
   }

   @Override
   public final boolean fieldsEqual(MessageBase first, MessageBase second) {
      return first.unknownFields.equals(second.unknownFields);
   }

   @Override
   public final MessageBase newInstance() {
      MessageLike defaultInstance = this.defaultInstance;
      // A default instance that is a MessageBase produces the new message through dispatch(4).
      if (defaultInstance instanceof MessageBase) {
         return (MessageBase)((MessageBase)defaultInstance).dispatch(4);
      }
      MessageBuilder builder = (MessageBuilder)((MessageBase)defaultInstance).dispatch(5);
      boolean mutable = builder.instance.isMutable();
      MessageBase instance = builder.instance;
      // A builder instance that is no longer mutable is returned as is. A mutable one is first
      // made immutable by the codec for its class and then marked immutable.
      if (!mutable) {
         return instance;
      }
      instance.getClass();
      DefaultsSource.INSTANCE.codecFor(instance.getClass()).makeImmutable(instance);
      instance.markImmutable();
      return builder.instance;
   }
}
