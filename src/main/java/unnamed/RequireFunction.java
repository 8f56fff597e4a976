/*
 * Implements a script-callable require that evaluates its one argument to a name and returns the
 * cached function for that name if there is one. Otherwise it calls the registry's factory for the
 * name and caches the result only when that result is a BaseFunction.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class RequireFunction extends BaseFunction {
    public final ApiRegistry registry;
    public final HashMap resolvedCache = new HashMap();

    public RequireFunction(ApiRegistry registry) {
        super("require");
        this.registry = registry;
    }

    @Override
    public final ApiValue call(ProofExporter interpreter, List args) {

        ArgChecker.checkArgCount("require", 1, args);
        ApiValue value = (ApiValue) args.get(0);

        // The argument is evaluated through the ScriptEvaluator held in interpreter.extra, so an
        // expression such as a variable works as well as a literal name.
        String name = ((ScriptEvaluator) interpreter.extra).evaluate(interpreter, value).asString();
        HashMap cache = resolvedCache;
        // A cache hit skips the registry entirely, so a factory that produced a function runs once
        // per RequireFunction instance.
        if (cache.containsKey(name)) {
            return (ApiValue) cache.get(name);
        }

        HashMap factories = registry.factories;
        ApiValue result;

        if (factories.containsKey(name)) {
            Callable factory = (Callable) factories.get(name);

            // A failing factory is logged and raises an error; nothing is cached, so the next call
            // retries it.
            try {
                result = (ApiValue) factory.call();

            } catch (Exception ex) {
                Logger2.error("Failed to create API implementation: ".concat(String.valueOf(name)));
                throw new RuntimeException("Failed to create API implementation: ".concat(String.valueOf(name)), ex);
            }
        } else {
            // Names with no factory yield UNDEFINED, and the registry is checked again on every
            // later call.
            result = ApiValue.UNDEFINED;
        }
        // Non-function results, UNDEFINED included, are not cached, so their factory runs again on
        // each require of that name.
        if (result instanceof BaseFunction) {
            cache.put(name, (BaseFunction) result);
        }
        return result;
    }
}
