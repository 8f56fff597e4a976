/*
 * Key grouping a surface, a size and a float array transform, with equality, hashing and text
 * formed from all three.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

import java.io.Serializable;

public final class SurfaceSizeKey implements Serializable {
   public final Object surface;
   public final Object size;
   public final float[] transform;

   /**
    * The third argument is cast to float[], so any other type fails with ClassCastException.
    */
   public SurfaceSizeKey(Surface surface, Size size, Object object) {
      this.surface = surface;
      this.size = size;
      this.transform = (float[])object;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof SurfaceSizeKey)) {
         return false;
      } else {
         SurfaceSizeKey key = (SurfaceSizeKey)o;
         // surface and size are compared through ColorMath.equalsNullSafe, and the transform
         // through its own equals.
         return ColorMath.equalsNullSafe(this.surface, key.surface)
            && ColorMath.equalsNullSafe(this.size, key.size)
            && this.transform.equals(key.transform);
      }
   }

   @Override
   public final int hashCode() {
      // Uses a 31-multiplier hash, (surfaceHash * 31 + sizeHash) * 31 + transformHash, where a
      // null surface or size counts as 0.
      int hash = this.surface == null ? 0 : this.surface.hashCode();
      hash *= 31;
      hash += this.size == null ? 0 : this.size.hashCode();
      hash *= 31;
      return hash + this.transform.hashCode();
   }

   @Override
   public final String toString() {
      return "(" + this.surface + ", " + this.size + ", " + this.transform + ")";
   }
}
