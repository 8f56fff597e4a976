package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The bound reference ReadIfAbsentGate.readIfAbsent(descriptor, index): an absent element is
 * read as null when it is not optional but nullable; the answer is also kept on the gate.
 */
public final class BoundMethodRef extends FunctionReferenceImpl implements Function2 {

    public BoundMethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object descriptor, Object index) {
        DescriptorHandle d = (DescriptorHandle) descriptor;
        int i = ((Number) index).intValue();
        boolean readAsNull = !d.isElementOptional(i) && d.isElementNullable(i);
        ((ReadIfAbsentGate) getBoundReceiver()).enabled = readAsNull;
        return readAsNull;
    }
}
