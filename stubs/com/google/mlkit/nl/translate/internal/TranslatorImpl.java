/*
 * Stand-in for ML Kit's on-device translator, whose models can't be downloaded or run here. It
 * answers as an unavailable service: model downloads and translations fail, so callers keep the
 * original text. Only the members the app calls.
 */
package com.google.mlkit.nl.translate.internal;

import unnamed.DownloadOptions;
import unnamed.PendingTask;
import unnamed.TextTranslator;

public final class TranslatorImpl implements TextTranslator {
    /** Downloads the language model if needed: fails, as no model can be fetched. */
    public PendingTask d(DownloadOptions options) {
        return failed("Translation model download is unavailable");
    }

    /** Translates text: fails, as no translation model is available. */
    public PendingTask s(String text) {
        return failed("Translation is unavailable");
    }

    @Override
    public void close() {
    }

    private static PendingTask failed(String message) {
        PendingTask task = new PendingTask();
        task.fail(new IllegalStateException(message));
        return task;
    }
}
