package unnamed;

/** Formats a date as text. */
public interface DateFormatter {
    String formatDate(java.util.Date date);
}
