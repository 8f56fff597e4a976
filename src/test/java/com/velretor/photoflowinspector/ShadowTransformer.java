package com.velretor.photoflowinspector;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.transformer.Composition;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.EditedMediaItemSequence;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.Transformer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stands in for the device's video encoder and GPU behind media3's Transformer, which the host
 * lacks (no video codecs, no OpenGL): a real export writes no sample here and ends in an error.
 * start writes the output as a plain copy of the media item's local file, without the effects
 * (the proof layer is not burned in), then tells the builder's listeners onCompleted on the
 * transformer's looper; a source that can't be read ends in onError.
 */
@Implements(value = Transformer.class, isInAndroidSdk = false)
public class ShadowTransformer {
    @RealObject
    private Transformer real;

    @Implementation
    protected void start(EditedMediaItem item, String path) {
        Composition composition = new Composition.Builder(new EditedMediaItemSequence.Builder(item).build()).build();
        ExportException error = null;
        try {
            File source = new File(item.mediaItem.localConfiguration.uri.getPath());
            Files.copy(source.toPath(), new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            error = ExportException.createForAssetLoader(e, ExportException.ERROR_CODE_IO_UNSPECIFIED);
        }
        ExportResult result = new ExportResult.Builder().setExportException(error)
                .setFileSizeBytes(new File(path).length()).build();
        ExportException failure = error;
        ListenerSet<Transformer.Listener> listeners = ReflectionHelpers.getField(real, "listeners");
        Looper looper = ReflectionHelpers.getField(real, "looper");
        new Handler(looper).post(() -> listeners.sendEvent(C.INDEX_UNSET, listener -> {
            if (failure == null) {
                listener.onCompleted(composition, result);
            } else {
                listener.onError(composition, result, failure);
            }
        }));
    }
}
