/*
 * Record with sid 14 whose 2-byte data is the short in type. Its only property, precision, is a
 * SubexpressionError bound to this record.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class PrecisionRecord extends FieldBase
{
    public short type;
    
    @Override
    public final short getSid() {
        return 14;
    }
    
    public PrecisionRecord(final int n) {
        super(n);
    }
    
    @Override
    public final int getDataSize() {
        return 2;
    }
    
    @Override
    public final Enum getRecordType() {
        return ElementType.PRECISION;
    }
    
    @Override
    public final Map getProperties() {
        return Collections.singletonMap("precision", new SubexpressionError(20, this));
    }
}
