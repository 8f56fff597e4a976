package unnamed;

/** A proof package that failed its own validation after it was written. */
public final class InvalidPackageException extends Exception {
    public InvalidPackageException(String message) {
        super(message);
    }
}
