package unnamed;

/** Uploads the stored events of a transport context, then runs the callback. */
public interface UploadPlanner {
}
