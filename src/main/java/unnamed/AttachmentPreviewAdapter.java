package unnamed;

/**
 * What the attachment preview screen currently shows. The screen keeps the last loaded content
 * here so its menu can tell whether a document is loaded.
 */
public abstract class AttachmentPreviewAdapter {
}
