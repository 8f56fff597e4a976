package unnamed;

import android.os.Bundle;

import java.util.function.Consumer;

/**
 * Hands a result on to the callback it wraps: kind 2 tells a Play services client's
 * ConnectedCallback that the connection is up (the value is the connection hint Bundle, or null);
 * kind 3 passes a report viewer result to a report event callback.
 */
public final class CallbackAdapter implements Consumer<Object> {
    public final int kind;
    public final Consumer<Object> target;
    public final ConnectedCallback connected;

    public CallbackAdapter(int kind, ReportEventCallback target) {
        this.kind = kind;
        this.target = target;
        this.connected = null;
    }

    public CallbackAdapter(int kind, ConnectedCallback connected) {
        this.kind = kind;
        this.target = null;
        this.connected = connected;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 2:
                connected.onConnected((Bundle) value);
                break;
            default:
                target.accept(value);
                break;
        }
    }
}
