/*
 * Provides one process-wide ExtensionCatalog, chosen lazily on first use. If CatalogLoader names a
 * full catalog class, that class's static getEmptyRegistry method supplies the instance. Otherwise
 * the shared EMPTY_REGISTRY is used.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ExtensionCatalog {
   /**
    * Declared volatile so the unlocked read in getInstance sees a fully published instance.
    */
   public static volatile ExtensionCatalog globalInstance;
   public static final ExtensionCatalog EMPTY_REGISTRY;

   static {
      ExtensionCatalog empty = new ExtensionCatalog();
      Map map = Collections.EMPTY_MAP;
      EMPTY_REGISTRY = empty;
   }

   public static ExtensionCatalog getInstance() {
      SchemaIndex index = SchemaIndex.INSTANCE;
      ExtensionCatalog current = globalInstance;
      // Double-checked locking: the unlocked read covers the common case, and the second read
      // inside the lock keeps two threads from both creating an instance.
      if (current == null) {
         ExtensionCatalog created;
         synchronized (ExtensionCatalog.class) {
            created = globalInstance;
            if (created == null) {
               Class fullCatalogClass = CatalogLoader.fullCatalogClass;
               created = null;
               if (fullCatalogClass != null) {
                  try {
                     // Reflective call to a static no-argument method. Any Exception, including a
                     // missing method or a result that fails the cast, leaves created null.
                     created = (ExtensionCatalog)fullCatalogClass.getDeclaredMethod("getEmptyRegistry", (Class[])null).invoke(null, (Object[])null);
                  } catch (Exception e) {
                     // falls back to the empty registry below
                  }
               }

               // Falling back here means the cached value is never null, so later calls skip the
               // lock.
               if (created == null) {
                  created = EMPTY_REGISTRY;
               }

               globalInstance = created;
            }
         }
         return created;
      }
      return current;
   }
}
