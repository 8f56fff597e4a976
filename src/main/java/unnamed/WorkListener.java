package unnamed;

/** Told about work before it is scheduled. */
public interface WorkListener {
    void onInfo(Object info);
}
