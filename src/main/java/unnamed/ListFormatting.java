package unnamed;

import java.util.List;
import java.util.function.Function;

/**
 * Joins list items into one text, like Kotlin's joinToString. A null separator, prefix or
 * postfix takes its default (", ", "", ""), a null transform uses toString; the mask tells which
 * arguments the caller left out and is not needed here.
 */
public final class ListFormatting {
    private ListFormatting() {
    }

    public static String join(List items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                              Function<Object, CharSequence> transform, int mask) {
        StringBuilder out = new StringBuilder(prefix == null ? "" : prefix);
        String sep = separator == null ? ", " : separator.toString();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                out.append(sep);
            }
            Object item = items.get(i);
            out.append(transform == null ? String.valueOf(item) : transform.apply(item));
        }
        return out.append(postfix == null ? "" : postfix).toString();
    }
}
