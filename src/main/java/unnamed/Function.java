package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A value of the small script interpreter: it converts to boolean, number and string, can be
 * iterated, and can have named functions called on it.
 */
public interface Function {
    UndefinedFunction UNDEFINED = new UndefinedFunction();
    Function DEFAULT_INSTANCE = new UndefinedValue();

    Boolean asBoolean();

    Double asNumber();

    String asString();

    Iterator iterator();

    Function call(String name, ProofExporter context, ArrayList args);

    /** The value this one stands for when copied (itself for immutable values). */
    Function getDefault();
}
