/*
 * Abstract chart type record whose constructor passes zero to AbstractRecord.
 */
package unnamed;

public abstract class AbstractChartType extends AbstractRecord implements ChartType {

    public static final int DEFAULT_VALUE = 0;

    protected AbstractChartType() {
        super(0);
    }
}
