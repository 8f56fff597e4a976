package unnamed;

/** Base of drawing-selection and precision records: a ChartObject created from its options word. */
public abstract class FieldBase extends ChartObject {
    public FieldBase(int options) {
        super(options);
    }
}
