package unnamed;

import java.util.Arrays;

/** A node that holds child widgets. */
public class WidgetContainer extends Node {
    public Node[] widgets = new Node[4];
    public int widgetCount;

    public void add(Node widget) {
        if (widgetCount == widgets.length) {
            widgets = Arrays.copyOf(widgets, widgetCount * 2);
        }
        widgets[widgetCount++] = widget;
        widget.parent = this;
    }

    /** Flags every child for layout. */
    public void resetFlags() {
        for (int i = 0; i < widgetCount; i++) {
            if (widgets[i] != null) {
                widgets[i].layoutRequired = true;
            }
        }
    }

    @Override
    public void layoutChildren(LinearSystem system, boolean lastRun) {
        super.layoutChildren(system, lastRun);
        for (int i = 0; i < widgetCount; i++) {
            if (widgets[i] != null && widgets[i].layoutRequired) {
                widgets[i].layoutChildren(system, lastRun);
            }
        }
    }
}
