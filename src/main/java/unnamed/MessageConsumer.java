/*
 * Sink that applies a FrameSize to each value it receives, with the behavior chosen by kind: the
 * two-argument constructor sets kind 0, the one-argument constructor kind 1.
 */
package unnamed;

public final class MessageConsumer implements Sink {
   public final int kind;
   public final FrameSize size;

   public MessageConsumer(CacheKey2 key, FrameSize size) {
      this.kind = 0;
      this.size = size;
   }

   @Override
   public final void accept(Object value) {
      switch (this.kind) {
         case 0:
            FrameSize frameSize = this.size;
            PlaybackSessionTracker tracker = (PlaybackSessionTracker)value;
            ProofPackageStore pending = tracker.pendingVideoPackage;
            if (pending != null) {
               Format2 format = (Format2)pending.primary;
               // Kind 0 fills in the size only when the pending video package's primary format has
               // height -1, rebuilding the Format2 and replacing the package with one tagged 19
               // and the same secondary string.
               if (format.height == -1) {
                  ImageMetadataBuilder builder = format.toBuilder();
                  builder.width = frameSize.width;
                  builder.height = frameSize.height;
                  Format2 updated = new Format2(builder);
                  tracker.pendingVideoPackage = new ProofPackageStore(updated, 19, (String)pending.secondary);
               }
            }

            int width = frameSize.width;
            break;
         // Kind 1 passes the size to the received Toggles.
         default:
            ((Toggles)value).onSizeChanged(this.size);
      }
   }

   public MessageConsumer(FrameSize size) {
      this.kind = 1;
      this.size = size;
   }
}
