/*
 * Declares the logging operations an implementer must provide, from plain and formatted messages
 * to records, exceptions and flush, while each get method defaults to the shared
 * EmptyResult.INSTANCE, so implementers override only the ones they need.
 */
package unnamed;

import java.io.Serializable;

public interface EventLogger {
    default EmptyResult getExtra() {
        return EmptyResult.INSTANCE;
    }

    default EmptyResult getContext() {
        return EmptyResult.INSTANCE;
    }

    void logInfo(String message, Object param);

    void logEntry(LogRecordHeader entry);

    default EmptyResult getState() {
        return EmptyResult.INSTANCE;
    }

    default EmptyResult getTags() {
        return EmptyResult.INSTANCE;
    }

    void logError(String error);

    void logWarning(String warning);

    /**
     * The default ignores session, so scoped lookups also yield EmptyResult unless overridden.
     */
    default EmptyResult getScope(LogScope session) {
        return EmptyResult.INSTANCE;
    }

    void logFormatted(String format, Object arg1, Object arg2);

    void logArgs(LogArgument... values);

    default EmptyResult getMetrics() {
        return EmptyResult.INSTANCE;
    }

    void logRecord(String category, String event, Object metadata, Serializable value);

    void logException(String error, Object param, Exception e);

    void flush();

    void logDebug(String message, Object param);
}
