/*
 * Lists event kinds, each carrying the integer code that getValue returns.
 */
package unnamed;

public enum EventType implements Coded {

    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    private EventType(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {

        return value;
    }

    public final int value;
}
