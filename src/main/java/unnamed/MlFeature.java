/*
 * Enumerates six machine-learning features, from face detection to image captioning.
 */
package unnamed;

public enum MlFeature {

    FACE_DETECTION,

    SMART_REPLY,

    TRANSLATE,

    ENTITY_EXTRACTION,

    TOXICITY_DETECTION,

    IMAGE_CAPTIONING
}
