package unnamed;

/**
 * The serial form of Timestamp: element 0 millis (required), 1 micros and 2 seconds (optional,
 * derived from millis when absent). Its descriptor names the type in decoding errors.
 */
public final class Schema {
    public static final Schema INSTANCE = new Schema();

    private static final String[] NAMES = {"millis", "micros", "seconds"};

    private final DescriptorHandle descriptor = new DescriptorHandle() {
        @Override
        public int getElementsCount() {
            return NAMES.length;
        }

        @Override
        public boolean isElementOptional(int index) {
            return index != 0;
        }

        @Override
        public boolean isElementNullable(int index) {
            return false;
        }

        @Override
        public String toString() {
            return Timestamp.class.getName() + "(" + String.join(", ", NAMES) + ")";
        }
    };

    private Schema() {
    }

    public DescriptorHandle getDescriptor() {
        return descriptor;
    }
}
