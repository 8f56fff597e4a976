package unnamed;

/** A kind of chart, identified by the code of its record. */
public interface ChartType {
}
