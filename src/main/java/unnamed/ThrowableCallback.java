/*
 * A one-argument function reference whose invoke casts its argument to Throwable, hands it to the
 * ErrorHandler stored as receiver, and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ThrowableCallback
        extends FunctionRef
        implements SingleArgFunction {

    @Override
    public final Object invoke(Object value) {
        Throwable error = (Throwable) value;
        ErrorHandler errorHandler = (ErrorHandler) this.receiver;
        errorHandler.handle(error);
        return UnitValue.INSTANCE;
    }

    public ThrowableCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags, kind);
    }
}
