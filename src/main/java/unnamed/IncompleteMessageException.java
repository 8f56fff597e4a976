package unnamed;

/** A message was built while required fields were missing. */
public class IncompleteMessageException extends RuntimeException {

    public IncompleteMessageException() {
        super("Message was missing required fields.");
    }
}
