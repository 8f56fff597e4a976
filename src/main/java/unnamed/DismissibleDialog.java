package unnamed;

/**
 * A dialog that can be closed either by dismissing it or by cancelling it.
 */
public interface DismissibleDialog {
    void dismiss();

    void cancel();
}
