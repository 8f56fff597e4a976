package unnamed;

import java.util.function.Supplier;

public final class FieldSupplier implements Supplier {

    public final int index;
    public final Chart chart;

    public FieldSupplier(final Chart chart, final int index) {
        this.index = index;
        this.chart = chart;
    }

    @Override
    public Object get() {

        // Indices 0 to 4 select single fields, and index 3 returns the part extracted from
        // options. Any other index returns fourth.
        switch (index) {
            case 0:
                return chart.first;
            case 1:
                return chart.second;
            case 2:
                return chart.options;
            case 3:
                return Chart.optionsField.extract(chart.options);
            case 4:
                return chart.third;
            default:
                return chart.fourth;
        }
    }
}
