/*
 * Serialization error carrying the names of required fields absent from the input; the second
 * constructor builds the message from those names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MissingFieldException extends SerialException {
    public final List<String> missingFields;

    public MissingFieldException(List<String> missingFields, String message, MissingFieldException cause) {
        super(message, cause);
        this.missingFields = missingFields;
    }

    public MissingFieldException(String serialName, ArrayList<String> missingFields) {
        // A single name gives the singular form, e.g. "Field 'id' is required ...". Two or more
        // give the list form, e.g. "Fields [id, name] are required ...". An empty list also takes
        // the list form.
        super(missingFields.size() == 1
                ? "Field '" + missingFields.get(0) + "' is required for type with serial name '" + serialName + "', but it was missing"
                : "Fields " + missingFields + " are required for type with serial name '" + serialName + "', but they were missing",
                null);
        this.missingFields = missingFields;
    }

}
