/*
 * Identifies the language of a text with the bundled ML Kit language identifier, which is created
 * lazily and released by close. initialize and close must run on the thread stored in the
 * wrapper's thread reference. identifyLanguage returns the first result whose tag is not
 * "unknown", returns "und" when the text is empty or no usable result is found, and maps "iw" to
 * "he".
 */
package unnamed;

import android.content.Context;

import com.google.mlkit.nl.languageid.IdentifiedLanguage;
import com.google.mlkit.nl.languageid.bundled.internal.ThickLanguageIdentifier;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class MlKitLanguageIdentifier extends IdentifierBase {
    public final Context context;
    public final DelegateCreator options;
    /**
     * Always true once constructed; the shown code never changes it.
     */
    public final boolean ready;
    public ThickLanguageIdentifier languageIdentifier;

    public MlKitLanguageIdentifier(Context context, DelegateCreator options) {
        this.context = context;
        this.options = options;
        this.ready = true;
    }

    @Override
    public final void initialize() throws IdentifierException {
        // The wrapper is cast to ThreadBoundQueue, and the state check fails unless the current
        // thread is the one stored in its reference.
        AtomicReference reference = (AtomicReference) ((ThreadBoundQueue) this.wrapper).threadRef;
        NullChecks.checkState(Thread.currentThread().equals(reference.get()));
        // The identifier is created only when none exists, so repeated calls reuse the same
        // instance until close.
        if (this.languageIdentifier == null) {
            ThickLanguageIdentifier identifier = new ThickLanguageIdentifier(this.context);
            this.languageIdentifier = identifier;
            identifier.b();
        }
    }

    public final String identifyLanguage(String text) throws IdentifierException {
        // The thread check is made only through initialize, so it applies only when no identifier
        // exists yet.
        if (this.languageIdentifier == null) {
            this.initialize();
        }

        // Empty text returns "und" without running identification, although the identifier is
        // still created first if needed.
        if (text.isEmpty()) {
            return "und";
        } else {
            ThickLanguageIdentifier identifier = this.languageIdentifier;
            NullChecks.checkNotNull(identifier);

            ArrayList list = identifier.a(text);
            String language = "";
            // Results are read in list order, so [unknown, fr, en] gives "fr".
            for (Object item : list) {
                IdentifiedLanguage candidate = (IdentifiedLanguage) item;
                if (!"unknown".equals(candidate.getLanguageTag())) {
                    language = candidate.getLanguageTag();
                    break;
                }
            }

            if (language.isEmpty()) {
                return "und";
            } else {
                // "iw" is returned as "he"; every other tag is passed through unchanged.
                return "iw".equals(language) ? "he" : language;
            }
        }
    }

    @Override
    public final void close() {
        AtomicReference reference = (AtomicReference) ((ThreadBoundQueue) this.wrapper).threadRef;
        NullChecks.checkState(Thread.currentThread().equals(reference.get()));

        ThickLanguageIdentifier identifier = this.languageIdentifier;
        // Setting the field to null lets a later identifyLanguage call create a new identifier.
        if (identifier != null) {
            identifier.c();
            this.languageIdentifier = null;
        }
    }

}
