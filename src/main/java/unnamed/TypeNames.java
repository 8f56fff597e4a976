package unnamed;

/** Normalizes type names for signature comparison. */
public abstract class TypeNames {
    /** The simple name without package or array brackets; null reads as "". */
    public static String nameOf(Object typeName) {
        if (typeName == null) {
            return "";
        }
        String name = typeName.toString();
        int dot = Math.max(name.lastIndexOf('.'), name.lastIndexOf('$'));
        return name.substring(dot + 1).replace("[]", "");
    }
}
