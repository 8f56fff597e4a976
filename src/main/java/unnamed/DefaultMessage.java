/*
 * Message type whose dynamicMethod answers numbered requests: 1 returns byte 1, 3 a MessageInfo
 * over three empty strings, 4 a new instance, 5 a ForwardingWrapper of the default instance and 6
 * the shared default. Any other number, including 2, throws NullPointerException through throw
 * null. The default instance is created and registered when the class loads.
 */
package unnamed;

public final class DefaultMessage extends MessageLite
{
    private static final DefaultMessage DEFAULT_INSTANCE;
    private int bitField;
    private boolean initialized;
    private boolean memoized;
    
    static {
        DEFAULT_INSTANCE = new DefaultMessage();
        MessageLite.registerDefaultInstance(DefaultMessage.class, DefaultMessage.DEFAULT_INSTANCE);
    }
    
    @Override
    public final Object dynamicMethod(final int n) {
        switch (n - 1) {
            default: {
                throw null;
            }
            case 5: {
                return DefaultMessage.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ForwardingWrapper(DefaultMessage.DEFAULT_INSTANCE);
            }
            case 3: {
                return new DefaultMessage();
            }
            case 2: {
                final Object[] array = { "", "", "" };
                return new MessageInfo(DefaultMessage.DEFAULT_INSTANCE, "", array);
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
