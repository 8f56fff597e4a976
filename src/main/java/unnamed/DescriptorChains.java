package unnamed;

/**
 * Short-named entry points the encoder static blocks use to build and register field-descriptor
 * chains: {@code m}/{@code n} bind a property type to an inner value, {@code p}/{@code q} number a
 * chain level, {@code s} registers the finished chain. The work is done by {@link Registry}; the
 * plain (non-generic) signatures keep the deeply nested calls cheap to compile.
 */
public final class DescriptorChains {

    private DescriptorChains() {
    }

    public static Acceptor m(Class<?> type, Object inner) {
        return Registry.<Acceptor>link(type, inner);
    }

    public static Acceptor n(Class<?> type, Object inner) {
        return Registry.<Acceptor>link(type, inner);
    }

    public static Acceptor p(Object chain, int level) {
        return Registry.<Acceptor>field(chain, level);
    }

    public static Acceptor q(Object chain, int level) {
        return Registry.<Acceptor>field(chain, level);
    }

    public static Acceptor s(Object chain) {
        return Registry.<Acceptor>register(chain);
    }
}
