/*
 * Stand-in for ML Kit's bundled (thick) language identifier, whose native model can't run here.
 * It answers as an unavailable identifier: every text gets the single candidate "und"
 * (undetermined), so callers keep the text in its own language.
 */
package com.google.mlkit.nl.languageid.bundled.internal;

import android.content.Context;

import com.google.mlkit.nl.languageid.IdentifiedLanguage;

import java.util.ArrayList;

public final class ThickLanguageIdentifier {
    private final Context context;
    private boolean loaded;

    public ThickLanguageIdentifier(Context context) {
        this.context = context;
    }

    /** Loads the model: here only marks the identifier open. */
    public void b() {
        loaded = true;
    }

    /** Candidate languages of text, best first: always just "und". */
    public ArrayList a(String text) {
        if (!loaded) {
            throw new IllegalStateException("Language identifier is not loaded");
        }
        ArrayList result = new ArrayList();
        result.add(new IdentifiedLanguage("und", 1.0f));
        return result;
    }

    /** Releases the model. */
    public void c() {
        loaded = false;
    }
}
