/*
 * Value key pairing a ClassDescriptor with a short type id, plus the schema of the workbook it was
 * built from. Equality and hashing use only the descriptor and the type id, so keys built from
 * different workbooks compare equal when those two match. Loading the class also appends a
 * RegistryEntry(4) to GlobalRegistry.entries.
 */
package unnamed;

import java.util.Objects;

public final class CacheKey {
    public static final ThreadLocal threadBuffer = ThreadLocal.withInitial(new KeyFactory(24));
    public static final ThreadLocal threadOwner = new ThreadLocal();
    public static final ThreadLocal threadLoad = new ThreadLocal();
    public final SchemaRef source;
    public final short typeId;
    public final ClassDescriptor descriptor;


    static {
        GlobalRegistry.entries.add(new RegistryEntry(4));
    }

    public CacheKey(short typeId, ClassDescriptor clazz, XlsxWorkbook workbook) {
        this.source = workbook.schema;
        this.typeId = typeId;
        this.descriptor = clazz;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || !(obj instanceof CacheKey)) {
                return false;
            }
            CacheKey clazz = (CacheKey) obj;
            if (!this.descriptor.equals(clazz.descriptor) || this.typeId != clazz.typeId) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the two fields that equals compares, so equal keys always share a hash
        // code; source is left out of both.
        Object[] arrobject = new Object[2];
        Short s = this.typeId;
        arrobject[0] = (Object) this.descriptor;
        arrobject[1] = (Object) s;
        return Objects.hash(arrobject);
    }
}
