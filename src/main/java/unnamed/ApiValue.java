package unnamed;

/** A value an API implementation returns to scripts. */
public interface ApiValue extends Function {
    ApiValue UNDEFINED = Function.UNDEFINED;
}
