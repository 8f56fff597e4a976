/*
 * Checks the point (x, y) against the anchor values (anchorX, anchorY) using a bit mask of allowed
 * comparison outcomes. Set the public fields first, then call matches. It returns false at the
 * first group whose outcome is not allowed.
 */
package unnamed;

public final class AnchorFlags {
   public int x;
   public int y;
   public int anchorX;
   public int anchorY;
   public int flags;

   // Each 3-bit group of flags lists the accepted results (greater, equal, less) of one comparison.
   public final boolean matches() {
      byte noFailure = 0;
      // A group of zero sets no constraint, so flags of 0 always match. Example: flags 3 with x
      // equal to anchorX gives outcome 2, and 3 & 2 is non-zero, so this group passes.
      int masked = this.flags & 7;
      if(masked != 0 && (masked & (this.x > this.anchorX?1: (this.x == this.anchorX?2:4))) == 0) {
         return false;
      } else {
         masked = this.flags & 112;
         // The outcome code is shifted into this group's bits 4-6. Here x is compared with
         // anchorY.
         if(masked != 0 && (masked & (this.x > this.anchorY?1: (this.x == this.anchorY?2:4)) << 4) == 0) {
            return false;
         } else {
            masked = this.flags & 1792;
            // Bits 8-10 compare y with anchorX.
            if(masked != 0 && (masked & (this.y > this.anchorX?1: (this.y == this.anchorX?2:4)) << 8) == 0) {
               return false;
            } else {
               // Bits 12-14 compare y with anchorY. The result goes through failed rather than
               // through an early return.
               masked = this.flags & 0x7000;
               int failed = noFailure;
               if(masked != 0) {
                  failed = noFailure;
                  if((masked & (this.y > this.anchorY?1: (this.y == this.anchorY?2:4)) << 12) == 0) {
                     failed = 1;
                  }
               }

               return failed == 0;
            }
         }
      }
   }
}
