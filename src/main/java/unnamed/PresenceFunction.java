package unnamed;

public final class PresenceFunction extends FunctionBase implements BinaryFunction {
    public PresenceFunction(int a, Object receiver, Class owner, String name, String signature, int b, int c) {
        super(a, receiver, owner, name, signature, b, c);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Record record = (Record) p1;
        int index = ((Number) p2).intValue();
        ReadIfAbsentGate gate = (ReadIfAbsentGate) this.receiver;
        boolean present;
        // isMissing is checked first, so get runs only for indexes that are not missing. A missing
        // index and an absent value both give false.
        if (!record.isMissing(index) && record.get(index).isPresent()) {
            present = true;
        } else {
            present = false;
        }
        gate.enabled = present;
        return present;
    }
}
