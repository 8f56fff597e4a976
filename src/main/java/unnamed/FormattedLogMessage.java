package unnamed;

/** A formatted log message; a trailing Throwable argument is kept as its cause (getThrowable). */
public final class FormattedLogMessage {
    public final String text;
    private final Throwable throwable;

    public FormattedLogMessage(String pattern, Object[] args) {
        Throwable cause = null;
        int used = args.length;
        if (used > 0 && args[used - 1] instanceof Throwable) {
            cause = (Throwable) args[used - 1];
        }
        StringBuilder sb = new StringBuilder();
        int argIndex = 0;
        int i = 0;
        while (i < pattern.length()) {
            if (i + 1 < pattern.length() && pattern.charAt(i) == '{' && pattern.charAt(i + 1) == '}' && argIndex < args.length) {
                sb.append(args[argIndex++]);
                i += 2;
            } else {
                sb.append(pattern.charAt(i++));
            }
        }
        this.text = sb.toString();
        this.throwable = cause;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return text;
    }
}
