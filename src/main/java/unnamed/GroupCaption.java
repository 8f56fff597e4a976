package unnamed;

/**
 * Two caption lines of a gallery group (firstLine/primaryText and secondLine/secondaryText hold
 * the same values). The billing code also uses it as the product to query: productId and
 * productType.
 */
public final class GroupCaption {
    public String firstLine;
    public String secondLine;
    public String primaryText;
    public String secondaryText;
    public String productId;
    public String productType;

    public GroupCaption() {
        this("", null);
    }

    public GroupCaption(String firstLine, String secondLine) {
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.primaryText = firstLine;
        this.secondaryText = secondLine;
    }
}
