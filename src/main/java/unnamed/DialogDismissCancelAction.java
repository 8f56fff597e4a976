/*
 * Runnable that closes a DismissibleDialog: index 0 dismisses it, and any other index cancels it.
 */
package unnamed;

public final class DialogDismissCancelAction implements Runnable {
    public final int index;
    public final DismissibleDialog d;

    public DialogDismissCancelAction(DismissibleDialog d, int index) {
        this.index = index;
        this.d = d;
    }

    @Override
    public final void run() {
        switch(this.index) {
            case 0: {
                this.d.dismiss();
                break;
            }
            default: {
                this.d.cancel();
            }
        }
    }
}
