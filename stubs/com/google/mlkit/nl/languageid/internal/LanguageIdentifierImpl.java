/*
 * Stand-in for ML Kit's on-device language identifier, whose native models can't run here. It
 * answers as an unavailable service: every identification fails, so callers keep the text in
 * its own language. Only the members the app calls.
 */
package com.google.mlkit.nl.languageid.internal;

import unnamed.PendingTask;

public final class LanguageIdentifierImpl implements AutoCloseable {
    /** Identifies the language of text: fails, as the identifier is unavailable. */
    public PendingTask d(String text) {
        PendingTask task = new PendingTask();
        task.fail(new IllegalStateException("Language identification is unavailable"));
        return task;
    }

    @Override
    public void close() {
    }
}
