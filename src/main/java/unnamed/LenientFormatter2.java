/*
 * Builds a message by replacing each %s in the template with the next argument, without failing on
 * a bad argument.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LenientFormatter2 {
    public static String lenientFormat(String template, Object... args) {
        Object arg;
        int i = 0;
        while (true) {
            int length = args.length;
            if (i >= length) {
                break;
            }
            Object arg2 = args[i];
            if (arg2 == null) {
                arg = "null";
            }
            else {
                try {
                    arg = arg2.toString();
                } catch (Exception e) {
                    String str = arg2.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg2));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(str), e);
                    arg = "<" + str + " threw " + e.getClass().getName() + ">";
                }
            }
            // The caller's array is overwritten with the string forms. A null becomes "null"; a
            // toString that throws becomes a class@identity-hash marker naming the exception,
            // after a warning is logged.
            args[i] = arg;
            i++;
        }
        // The initial capacity allows about 16 characters per argument plus the template length.
        StringBuilder sb = new StringBuilder((args.length * 16) + template.length());
        int i2 = 0;
        int i3 = 0;
        int length2;
        while (true) {
            length2 = args.length;
            if (i2 >= length2) {
                break;
            }
            // Placeholders are filled from left to right, and the loop stops when either the
            // arguments or the %s markers run out.
            int indexOf = template.indexOf("%s", i3);
            if (indexOf == -1) {
                break;
            }
            sb.append(template, i3, indexOf);
            sb.append(args[i2]);
            i2++;
            i3 = indexOf + 2;
        }
        sb.append(template, i3, template.length());
        // Leftover arguments are appended in brackets: template "a %s" with arguments 1, 2, 3
        // gives "a 1 [2, 3]". Extra %s markers with no argument stay in the text unchanged.
        if (i2 < length2) {
            sb.append(" [");
            sb.append(args[i2]);
            for (int i4 = i2 + 1; i4 < args.length; i4++) {
                sb.append(", ");
                sb.append(args[i4]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
