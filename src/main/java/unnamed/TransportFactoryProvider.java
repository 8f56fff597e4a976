/*
 * Builds an encoder from transport for the "FIREBASE_ML_SDK" log source each time get is called.
 * index chooses a json or proto Encoding and the matching transformer. Index 3 and every index
 * outside 0 to 4 produce the same proto encoder with ProtoTransformerA(18).
 */
package unnamed;

/** Supplies a transport for the ML SDK logs, picked by index. */
public final class TransportFactoryProvider implements Supplier3 {
    public final int index;
    public final EncoderFactory transport;

    public TransportFactoryProvider(EncoderFactory transport, int index) {
        this.index = index;
        this.transport = transport;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                // Index 0 pairs json with AppHelper2.instance9, and index 1 pairs proto with
                // AppComponents.KIND_10.
                return transport.createEncoder("FIREBASE_ML_SDK",
                        new Encoding("json"),
                        AppHelper2.instance9);
            case 1:
                return transport.createEncoder("FIREBASE_ML_SDK",
                        new Encoding("proto"),
                        AppComponents.KIND_10);
            case 2:
                // Indices 2 and 4 both use json but construct JsonTransformerA with 18 and 19
                // respectively.
                return transport.createEncoder("FIREBASE_ML_SDK",
                        new Encoding("json"),
                        new JsonTransformerA(18));
            case 3:
                return transport.createEncoder("FIREBASE_ML_SDK",
                        new Encoding("proto"),
                        new ProtoTransformerA(18));
            case 4:
                return transport.createEncoder("FIREBASE_ML_SDK",
                        new Encoding("json"),
                        new JsonTransformerA(19));
            default:
                return transport.createEncoder("FIREBASE_ML_SDK",
                        new Encoding("proto"),
                        new ProtoTransformerA(18));
        }
    }
}
