package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.HandlerThread;

import androidx.media3.common.Effect;
import androidx.media3.common.MediaItem;
import androidx.media3.effect.BitmapOverlay;
import androidx.media3.effect.OverlayEffect;
import androidx.media3.effect.TextureOverlay;
import androidx.media3.transformer.Composition;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.Effects;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.Transformer;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Renders a proof's video with the info overlay burned in, into output, with a media3
 * Transformer on the job's looper thread. done opens when the export ends or can't start; failure
 * then holds the error, if any.
 */
public final class RenderJob implements Runnable {
    public ProofPackageStore store;
    public Bitmap overlay;
    public ProofRecord proof;
    public HandlerThread thread;
    public AtomicReference failure;
    public File output;
    public final CountDownLatch done = new CountDownLatch(1);

    @Override
    public void run() {
        boolean started = false;
        try {
            Context context = (Context) store.primary;
            TextureOverlay stamp = BitmapOverlay.createStaticBitmapOverlay(overlay);
            Effect overlayEffect = new OverlayEffect(Collections.singletonList(stamp));
            EditedMediaItem item = new EditedMediaItem.Builder(MediaItem.fromUri(Uri.fromFile(proof.mediaFile)))
                    .setEffects(new Effects(Collections.emptyList(), Collections.singletonList(overlayEffect)))
                    .build();
            Transformer transformer = new Transformer.Builder(context)
                    .setLooper(thread.getLooper())
                    .addListener(new Transformer.Listener() {
                        @Override
                        public void onCompleted(Composition composition, ExportResult result) {
                            done.countDown();
                        }

                        @Override
                        public void onError(Composition composition, ExportResult result, ExportException error) {
                            failure.set(error);
                            done.countDown();
                        }
                    })
                    .build();
            transformer.start(item, output.getAbsolutePath());
            started = true;
        } catch (RuntimeException e) {
            failure.set(e);
        } finally {
            // Without a start no listener call follows, so the wait ends here.
            if (!started) {
                done.countDown();
            }
        }
    }
}
