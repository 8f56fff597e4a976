package unnamed;

/** Property key building. */
public abstract class PropertyKeys {
    /** Joins key parts in camel case: ("status", "logger", "level") gives "statusLoggerLevel". */
    public static String join(Iterable parts) {
        StringBuilder key = new StringBuilder();
        for (Object part : parts) {
            String text = String.valueOf(part);
            if (text.isEmpty()) {
                continue;
            }
            if (key.length() == 0) {
                key.append(Character.toLowerCase(text.charAt(0)));
            } else {
                key.append(Character.toUpperCase(text.charAt(0)));
            }
            key.append(text, 1, text.length());
        }
        return key.toString();
    }
}
