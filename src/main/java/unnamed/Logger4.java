package unnamed;

/**
 * Creates error values from a message and various arguments.
 */
public interface Logger4 {

    /**
     * Creates an error from a format string and any number of arguments.
     *
     * @param format the format string
     * @param args the arguments for the format string
     * @return the error
     */
    public FormattedError logWithArgs(String format, Object...args);

    /**
     * Creates an error from a format string and two arguments.
     *
     * @param format the format string
     * @param arg0 the first argument
     * @param arg1 the second argument
     * @return the error
     */
    public FormattedError logWithTwoArgs(String format, Object arg0, Object arg1);

    /**
     * Creates an error from a format string and three arguments.
     *
     * @param format the format string
     * @param arg0 the first argument
     * @param arg1 the second argument
     * @param arg2 the third argument
     * @return the error
     */
    public FormattedError logWithThreeArgs(String format, Object arg0, Object arg1, Object arg2);

    /**
     * Creates an error from a format string, an integer and its NumberFormatException.
     *
     * @param format the format string
     * @param intValue the integer value
     * @param e the NumberFormatException
     * @return the error
     */
    public FormattedError logIntegerError(String format, Integer intValue, NumberFormatException e);

    /**
     * Creates an error from a single message.
     *
     * @param message the message
     * @return the error
     */
    public FormattedError logMessage(String message);

    /**
     * Creates an error from four strings and a throwable.
     *
     * @param throwable the throwable
     * @return the error
     */
    public FormattedError logWithThrowable(String arg0, String arg1, String arg2, String arg3, Throwable throwable);

    /**
     * Creates an error from a format string and one argument.
     *
     * @param format the format string
     * @param object the argument
     * @return the error
     */
    public FormattedError logObject(String format, Object object);
}
