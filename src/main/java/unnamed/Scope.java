package unnamed;

/** The context a store's work runs in; cancelling it stops the store. */
public final class Scope {
    public final Object context;
    public final ParentJob job;

    public Scope(Object context) {
        this.context = context;
        ParentJob found = null;
        if (context instanceof Object[]) {
            for (Object part : (Object[]) context) {
                if (part instanceof ParentJob) {
                    found = (ParentJob) part;
                }
            }
        } else if (context instanceof ParentJob) {
            found = (ParentJob) context;
        }
        this.job = found != null ? found : new ParentJob();
    }
}
