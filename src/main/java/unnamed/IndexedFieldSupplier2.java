/*
 * Supplies one field of a FieldHolder chosen by a fixed index: 0 for object encoders, 1 for value
 * encoders, 2 for naming policy, 3 for attributes and anything else for annotations. The field is
 * read anew on each get.
 */
package unnamed;

import java.util.function.Supplier;

public final class IndexedFieldSupplier2 implements Supplier<Object>{
  public final int index;
  public final FieldHolder source;

  public IndexedFieldSupplier2(FieldHolder source, int n) {
     this.index = n;
     this.source = source;
  }

  @Override
  public final Object get() {
    switch (index) {
      case 0:
        return source.objectEncoders;
      case 1:
        return source.valueEncoders;
      case 2:
        return source.namingPolicy;
      case 3:
        return source.attributes;
      default:
        return source.annotations;
    }
  }
}
