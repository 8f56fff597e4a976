package unnamed;

/** Base of the readers that apply Word property modifiers (sprms) to a property set. */
public abstract class PropertyDecoder {
    /** A sprm's boolean operand: any non-zero value is true. */
    public static boolean flag(int operand) {
        return operand != 0;
    }
}
