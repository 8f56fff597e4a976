/*
 * Named function whose evaluate result depends only on the mode integer given to the constructor.
 */
package unnamed;

import java.util.List;

public final class ModeFunction extends BaseFunction
{

    public final int function;

    public ModeFunction(int i, String s)
    {
        super(s);
        function = i;
    }

    @Override
    public final Function evaluate(ProofExporter factorvisitor, List list)
    {
        Function result = this;
        int i = function;
        UndefinedFunction undefined = Function.UNDEFINED;
        // Modes 1 and 2 return this function itself. Mode 3 returns a new DoubleFunction of 0.0.
        // Mode 0 and any other value return the shared UNDEFINED.
        switch(i)
        {
        case 0:
            return undefined;
        case 1:
        case 2:
            break;
        case 3:
            result = new DoubleFunction(0.0D);
            break;
        default:
            return undefined;
        }
        return result;
    }
}
