/*
 * A message type whose dynamicMethod works on a one-based selector. Selector 1 returns the byte 1,
 * 3 returns schema info built from the default instance, and 4 returns a new empty message.
 * Selector 5 returns a Builder seeded with the default instance, and 6 returns the shared default
 * instance, which the static initializer creates and registers with MessageBase.
 */
package unnamed;

public final class ProtoMessage extends MessageBase
{
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField;
    private ProtoField firstField;
    private ProtoField secondField;
    private int fieldCount;

    @Override
    public final Object dynamicMethod(final int n) {
        switch (n - 1) {
            default: {
                throw null;
            }
            case 5: {
                return ProtoMessage.DEFAULT_INSTANCE;
            }
            case 4: {
                return new Builder(ProtoMessage.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoMessage();
            }
            case 2: {
                final Object[] array = { "", "", "", "", FieldTypes.VERIFIER };
                final ProtoMessage defaultInstance = ProtoMessage.DEFAULT_INSTANCE;
                return new SchemaInfo(defaultInstance, "", array);
            }
            case 0: {
                return (byte)1;
            }
        }
    }

    static {
        MessageBase.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE = new ProtoMessage());
    }
}
