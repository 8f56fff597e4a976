/*
 * Record template with no content: its type is ParseState.END, its flags are 0 and its field map
 * is null.
 */
package unnamed;

import java.util.Map;

public final class EmptyRecord extends RecordTemplate
{
    @Override
    public final Enum getType()
    {
        return ParseState.END;
    }

    @Override
    public final int getFlags()
    {
        return 0;
    }

    @Override
    public final Map getFieldMap()
    {
        return null;
    }
}
