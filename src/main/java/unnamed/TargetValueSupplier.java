/*
 * Supplier that reads one value from an Options target, picked by the index given at construction.
 * Nothing is cached, so each get works the value out again.
 */
package unnamed;

import java.util.function.Supplier;

public final class TargetValueSupplier
    implements Supplier
{

    public final int switchingField;
    public final Options target;

    @Override
    public final Object get()
    {
        int i = switchingField;
        Options options = target;
        // 0 and 4 return stored values. 1–3 pass primaryInput, and 5–7 pass secondaryInput,
        // through the first, third and second static converters, in that order. Any other index,
        // negatives included, calls computeFallback.
        switch(i)
        {
        case 0:
            return options.baseValue;
        case 1:
            return Options.firstConverter.apply(options.primaryInput);
        case 2:
            return Options.thirdConverter.convert(options.primaryInput);
        case 3:
            return Options.secondConverter.apply(options.primaryInput);
        case 4:
            return options.extraValue;
        case 5:
            return Options.firstConverter.apply(options.secondaryInput);
        case 6:
            return Options.thirdConverter.convert(options.secondaryInput);
        case 7:
            return Options.secondConverter.apply(options.secondaryInput);
        default:
            return options.computeFallback();
        }
    }

    public TargetValueSupplier(Options options, int i)
    {
        switchingField = i;
        target = options;
    }
}
