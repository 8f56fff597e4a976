package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.time.LocalDateTime;

/** Applies a date picked in the dialog to the selector, keeping the previous time of day. */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DateRangeSelector selector;
    public final LocalDateTime previous;

    public DateSetListener(DateRangeSelector selector, LocalDateTime previous) {
        this.selector = selector;
        this.previous = previous;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are 0-based.
        selector.selected = previous.withYear(year).withMonth(month + 1).withDayOfMonth(dayOfMonth);
        selector.refresh();
    }
}
