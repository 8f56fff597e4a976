package unnamed;

/** A list of items shown through a supplier view. */
public final class ItemContainer {
    public java.util.ArrayList items = new java.util.ArrayList();
}
