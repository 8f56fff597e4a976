package unnamed;

/** Spreadsheet formula error values, with their stored code and display text. */
public enum FormulaErrorCode {
    NULL(0x00, "#NULL!"),
    DIV0(0x07, "#DIV/0!"),
    VALUE(0x0F, "#VALUE!"),
    REF(0x17, "#REF!"),
    NAME(0x1D, "#NAME?"),
    NUM(0x24, "#NUM!"),
    NA(0x2A, "#N/A"),
    CIRCULAR_REF(0xFFFFFFC4, "~CIRCULAR~REF~"),
    FUNCTION_NOT_IMPLEMENTED(0xFFFFFFE2, "~FUNCTION~NOT~IMPLEMENTED~");

    public final int code;
    public final String text;

    FormulaErrorCode(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public static boolean isValidCode(int code) {
        for (FormulaErrorCode error : values()) {
            if (error.code == code) {
                return true;
            }
        }
        return false;
    }

    public static FormulaErrorCode forCode(int code) {
        for (FormulaErrorCode error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        throw new IllegalArgumentException("Unknown error code: " + code);
    }
}
