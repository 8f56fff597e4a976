package unnamed;

/** A log payload blob: its clear and encrypted bytes (see BlobDataValue). */
public abstract class BlobData {
}
