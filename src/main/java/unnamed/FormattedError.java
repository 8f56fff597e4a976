/*
 * A serializable error that exposes a format string, its arguments, a message and a cause.
 */
package unnamed;

import java.io.Serializable;

public interface FormattedError extends Serializable {
   String getFormat();

   String getMessage();

   Throwable getCause();

   Object[] getArguments();
}
