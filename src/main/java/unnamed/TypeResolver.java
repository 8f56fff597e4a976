/*
 * Checks whether a key class is supported and creates its type info; either may be given null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface TypeResolver {

    boolean isSupported(@Nullable Class keyType);

    @Nullable
    TypeInfo create(@Nullable Class keyType);
}
