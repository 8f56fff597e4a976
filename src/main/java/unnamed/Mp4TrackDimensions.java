/*
 * Validates a video track's width, height and rotation, then derives the displayed size and an
 * orientation label of square, landscape or portrait. A rotation of 90 or 270 swaps width and
 * height for display. build passes the stored values on to a ColorSpaceConstant.
 */
package unnamed;

import java.io.Serializable;

public final class Mp4TrackDimensions {
   public int width;
   public int height;
   public int rotation;
   public int displayWidth;
   public int displayHeight;
   public Serializable orientation;

   public Mp4TrackDimensions(int width, int height, int rotationDegrees) {
      if (width > 0 && height > 0) {
         this.width = width;
         this.height = height;
         // The two-step modulo maps any int, negatives included, into 0 to 359. For example, -90 %
         // 360 is -90, and (-90 + 360) % 360 is 270.
         int normalizedRotation = rotationDegrees % 360;
         normalizedRotation = (normalizedRotation + 360) % 360;
         // Only quarter turns are accepted; a rotation such as 45 is rejected.
         if (normalizedRotation != 0 && normalizedRotation != 90 && normalizedRotation != 180 && normalizedRotation != 270) {
            Logger2.invalidArgument(MessageText.withNumber(rotationDegrees, "Unsupported MP4 track rotation: "));
            throw null;
         } else {
            this.rotation = normalizedRotation;
            boolean rotated = normalizedRotation == 90 || normalizedRotation == 270;
            this.displayWidth = rotated ? height : width;
            // width is reused as the display height: it stays the original width when rotated and
            // becomes the original height otherwise. For example, 1920x1080 at 90 degrees gives a
            // 1080x1920 display size, which is portrait.
            if (!rotated) {
               width = height;
            }

            this.displayHeight = width;
            if (this.displayWidth == this.displayHeight) {
               this.orientation = "square";
            } else if (this.displayWidth > this.displayHeight) {
               this.orientation = "landscape";
            } else {
               this.orientation = "portrait";
            }
         }
      } else {
         Logger2.invalidArgument("Video dimensions must be positive");
         throw null;
      }
   }

   public ColorSpaceConstant build() {
      return new ColorSpaceConstant(this.width, this.height, this.rotation, (byte[])this.orientation, this.displayWidth, this.displayHeight);
   }

   /**
    * Leaves every field at zero or null, with no validation.
    */
   public Mp4TrackDimensions() {
      super();
   }
}
