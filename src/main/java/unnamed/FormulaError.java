/*
 * Records one FormulaError per known error code in a shared static map when the class loads, and
 * turns numeric codes into text. codeToString uses a valid code's own text and builds a marked
 * string for any other code, so it never fails on an unknown code.
 */
package unnamed;

import java.util.HashMap;

public final class FormulaError {
    /**
     * Keyed by FormulaErrorCode; each constructor call replaces the entry for its code, so the
     * last instance built wins.
     */
    public static final HashMap instances = new HashMap();
    public final FormulaErrorCode errorType;

    public static String codeToString(int errorCode) {
        String result;
        if (FormulaErrorCode.isValidCode(errorCode)) {
            result = FormulaErrorCode.forCode(errorCode).text;
        } else {
            result = ProofResultCodes.concatIntAndTwoStrings(errorCode, "~non~std~err(", ")~");
        }
        return result;
    }

    static {
        // These objects stay reachable only through the map entry the constructor adds.
        new FormulaError(FormulaErrorCode.NULL);
        new FormulaError(FormulaErrorCode.DIV0);
        new FormulaError(FormulaErrorCode.VALUE);
        new FormulaError(FormulaErrorCode.REF);
        new FormulaError(FormulaErrorCode.NAME);
        new FormulaError(FormulaErrorCode.NUM);
        new FormulaError(FormulaErrorCode.NA);
        new FormulaError(FormulaErrorCode.FUNCTION_NOT_IMPLEMENTED);
        new FormulaError(FormulaErrorCode.CIRCULAR_REF);
    }

    public FormulaError(FormulaErrorCode errorCode) {
        this.errorType = errorCode;
        instances.put(errorCode, this);
    }

    @Override
    public final String toString() {
        return ProofResultCodes.appendTwoStrings(new StringBuilder().append(FormulaError.class.getName()).append(" ["), this.errorType.text, "]");
    }
}
