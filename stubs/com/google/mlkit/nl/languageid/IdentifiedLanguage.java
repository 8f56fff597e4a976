/*
 * Stand-in for ML Kit's IdentifiedLanguage (ML Kit is not served here): one language candidate
 * of an identification, its BCP-47 tag and confidence.
 */
package com.google.mlkit.nl.languageid;

public final class IdentifiedLanguage {
    private final String languageTag;
    private final float confidence;

    public IdentifiedLanguage(String languageTag, float confidence) {
        this.languageTag = languageTag;
        this.confidence = confidence;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public float getConfidence() {
        return confidence;
    }
}
