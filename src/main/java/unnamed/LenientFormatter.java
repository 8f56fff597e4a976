/*
 * Builds a message by putting the string form of each argument, in order, in place of each "%s" in
 * the template. Arguments left over with no placeholder are appended in square brackets, and
 * placeholders left over with no argument stay as literal text. A toString that throws is logged,
 * and a marker is used in place of that argument. The args array is overwritten with the resulting
 * strings.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LenientFormatter {
    public static String lenientFormat(String template, Object... args) {
        // Writes the converted string back into args, so the caller's array is changed.
        for (int i = 0, len = args.length; i < len; ++i) {
            Object arg = args[i];

            String value;
            if (arg == null) {
                value = "null";
            } else {
                try {
                    value = arg.toString();
                } catch (Exception e) {
                    // Identifies the object by class name and identity hash in hex, without
                    // calling its own methods again.
                    String objectId = StringUtils.join(arg.getClass().getName(), "@",
                            Integer.toHexString(System.identityHashCode(arg)));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");

                    logger.logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for " + objectId, e);

                    value = BitFormatter.format("<", objectId, " threw ", e.getClass().getName(), ">");
                }
            }

            args[i] = value;
        }

        int templateStart = 0;

        // Sizes the builder at the template length plus about 16 characters per argument.
        StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
        int i;
        for (i = 0; i < args.length; ++i) {
            // For example, "%s and %s" with argument "a" gives "a and %s", and "x=%s" with
            // arguments 1 and 2 gives "x=1 [2]".
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i]);
            // Moves past the two characters of "%s".
            templateStart = placeholderStart + 2;
        }

        builder.append(template, templateStart, template.length());
        // i is below args.length only when the template ran out of placeholders first.
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);

            for (++i; i < args.length; ++i) {
                builder.append(", ");
                builder.append(args[i]);
            }

            builder.append(']');
        }
        return builder.toString();
    }
}
