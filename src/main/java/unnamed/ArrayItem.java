package unnamed;

/** An element of a record's repeated part, such as one cell range of a merged-cells record. */
public interface ArrayItem {
}
