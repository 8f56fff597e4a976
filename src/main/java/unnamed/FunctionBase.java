package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A Kotlin function reference bound to a receiver (arity, owner, name, JVM signature, flags). */
public abstract class FunctionBase extends FunctionReferenceImpl {

    protected FunctionBase(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
