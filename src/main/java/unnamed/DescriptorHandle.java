package unnamed;

/** Describes the elements of a serialized class: how many, which are optional or nullable. */
public interface DescriptorHandle {

    int getElementsCount();

    boolean isElementOptional(int index);

    boolean isElementNullable(int index);
}
