package unnamed;

import android.content.Context;

import java.time.LocalDateTime;

/**
 * Choosing a date between startDate and endDate (a null bound leaves that side open): selected is
 * the current choice and onChange is told after each change (refresh).
 */
public final class DateRangeSelector {
    public final Context context;
    public LocalDateTime startDate;
    public LocalDateTime endDate;
    public LocalDateTime selected;
    public Runnable onChange;

    public DateRangeSelector(Context context, LocalDateTime startDate, LocalDateTime endDate) {
        this.context = context;
        this.startDate = startDate;
        this.endDate = endDate;
        this.selected = startDate;
    }

    /** Keeps selected inside the range and tells the listener. */
    public void refresh() {
        if (selected == null || (startDate != null && selected.isBefore(startDate))) {
            selected = startDate;
        } else if (endDate != null && selected.isAfter(endDate)) {
            selected = endDate;
        }
        if (onChange != null) {
            onChange.run();
        }
    }
}
