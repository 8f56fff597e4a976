/*
 * Builds an ElementTracker for the given descriptor and gives it a bound reference to this gate's
 * readIfAbsent method.
 */
package unnamed;

public final class ReadIfAbsentGate {
    public boolean enabled;
    public final ElementTracker delegate;

    public ReadIfAbsentGate(DescriptorHandle descriptor) {
        this.delegate = new ElementTracker(descriptor, new BoundMethodRef(2, this, ReadIfAbsentGate.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, 0));
    }
}
