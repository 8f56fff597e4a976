/*
 * Stand-in for ML Kit's language identifier client (ML Kit is not served here). As ML Kit's does,
 * it runs each identification on its identifier delegate, the bundled (thick) identifier, whose
 * native model is in turn a stand-in answering "und"; so callers keep the text in its own
 * language. Each answer goes to the log. Only the members the app calls.
 */
package com.google.mlkit.nl.languageid.internal;

import android.content.Context;
import android.util.Log;

import unnamed.DelegateCreator;
import unnamed.MlKitLanguageIdentifier;
import unnamed.PendingTask;

public final class LanguageIdentifierImpl implements AutoCloseable {
    private final MlKitLanguageIdentifier delegate;

    /** A client with the default options (confidence threshold 0.5). */
    public LanguageIdentifierImpl(Context context) {
        delegate = new MlKitLanguageIdentifier(context, new DelegateCreator());
    }

    /** Identifies the language of text; the delegate's thread is the caller's here. */
    public PendingTask d(String text) {
        PendingTask task = new PendingTask();
        try {
            delegate.bindToCurrentThread();
            String language = delegate.identifyLanguage(text);
            Log.i("LanguageIdentifier", "identified " + language + " for " + text.length() + " characters");
            task.complete(language);
        } catch (Exception e) {
            task.fail(e);
        }
        return task;
    }

    @Override
    public void close() {
        delegate.bindToCurrentThread();
        delegate.close();
    }
}
