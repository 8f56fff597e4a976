/*
 * Maps a message class to a MessageCodec, building one on first request and caching it in a
 * concurrent map; defaultInstance gives a shared registry. The codec kind depends on whether the
 * class is lite or full and on flag value 2 in its RawInfo. When set, it selects a
 * MessageSetCodec; when clear, a FieldSchemaCodec assembled from matching lite or full handlers.
 * Invalid classes or a missing runtime are reported through Logger2 or CrashLogger, and null is
 * returned.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry defaultInstance = new SchemaRegistry();
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();
    public final PayloadReaderFactory factory = new PayloadReaderFactory(0);

    public final MessageCodec getSchema(Class cls) {
        // A null class is rejected before the cache is touched.
        Checks.notNull("messageType", cls);
        MessageCodec schema = (MessageCodec) this.schemaCache.get(cls);
        if (schema == null) {
            PayloadReaderFactory factory = this.factory;
            // A class that is not lite must extend the generated-message base class, but only when
            // that class is known; if generatedMessageClass is null, the check is skipped.
            if (!LiteMessage.class.isAssignableFrom(cls)) {
                Class generatedClass = SchemaSupport.generatedMessageClass;
                if (generatedClass != null && !generatedClass.isAssignableFrom(cls)) {
                    Logger2.illegalArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                    return null;
                }
            }
            RawInfo info = ((MessageInfoLookup) factory.infoFactory).infoFor(cls);
            // Flag value 2 selects a MessageSetCodec built from the default instance and the
            // unknown-field and extension handlers of the class's family.
            if ((info.flags & 2) == 2) {
                if (LiteMessage.class.isAssignableFrom(cls)) {
                    UnknownFieldHandler unknownFields = SchemaSupport.liteUnknownFields;
                    ExtensionHandler extensions = ExtensionHandlers.LITE;
                    MessageBase defaultMessage = info.defaultInstance;
                    schema = new MessageSetCodec(unknownFields, extensions, defaultMessage);
                } else {
                    UnknownFieldHandler unknownFields = SchemaSupport.fullUnknownFields;
                    ExtensionHandler extensions = ExtensionHandlers.FULL;
                    // The full extension handler can be null. In that case no full codec can be
                    // built, so an illegal state is reported.
                    if (extensions == null) {
                        Logger2.illegalState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    MessageBase defaultMessage = info.defaultInstance;
                    schema = new MessageSetCodec(unknownFields, extensions, defaultMessage);
                }
            } else if (LiteMessage.class.isAssignableFrom(cls)) {
                InstanceFactory instances = InstanceFactories.LITE;
                ListFieldHandler lists = ListFieldHandlers.LITE;
                UnknownFieldHandler unknownFields = SchemaSupport.liteUnknownFields;
                // Syntax code 1 gets no extension handler; every other syntax uses the lite one.
                ExtensionHandler extensions = SyntaxUtil.syntaxCode(info.syntax()) != 1 ? ExtensionHandlers.LITE : null;
                MapFieldHandler maps = MapFieldHandlers.LITE;
                if (!(info instanceof RawInfo)) {
                    CrashLogger.fail();
                    return null;
                }
                schema = FieldSchemaCodec.create(info, instances, lists, unknownFields, extensions, maps);
            } else {
                InstanceFactory instances = InstanceFactories.FULL;
                ListFieldHandler lists = ListFieldHandlers.FULL;
                UnknownFieldHandler unknownFields = SchemaSupport.fullUnknownFields;
                ExtensionHandler extensions;
                // Same rule as the lite branch, except that the full extension handler must also
                // exist.
                if (SyntaxUtil.syntaxCode(info.syntax()) != 1) {
                    extensions = ExtensionHandlers.FULL;
                    if (extensions == null) {
                        Logger2.illegalState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                } else {
                    extensions = null;
                }
                MapFieldHandler maps = MapFieldHandlers.FULL;
                if (!(info instanceof RawInfo)) {
                    CrashLogger.fail();
                    return null;
                }
                schema = FieldSchemaCodec.create(info, instances, lists, unknownFields, extensions, maps);
            }
            // Two threads may build codecs for the same class at once. putIfAbsent keeps whichever
            // was stored first, and both callers return that one while the other codec is
            // discarded.
            MessageCodec existing = (MessageCodec) this.schemaCache.putIfAbsent(cls, schema);
            if (existing != null) {
                return existing;
            }
        }
        return schema;
    }
}
