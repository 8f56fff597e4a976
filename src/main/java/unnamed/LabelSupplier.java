package unnamed;

/** Supplies a text when asked, such as the current share button label. */
public interface LabelSupplier {
    Object get();
}
