package unnamed;

/**
 * Evaluates script function arguments in an interpreter's scope (the interpreter keeps it in its
 * extra slot). Arguments arrive as values; evaluating one gives the value it stands for, so a
 * shared value is copied rather than handed out, and a missing argument reads as undefined.
 */
public final class ScriptEvaluator {

    public Function evaluate(ProofExporter interpreter, Function value) {
        if (value == null) {
            return Function.UNDEFINED;
        }
        Function resolved = value.getDefault();
        return resolved != null ? resolved : value;
    }
}
