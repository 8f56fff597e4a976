package unnamed;

/** Creates the seek map used before the real one is known. */
public interface SeekInfoFactory {
    SeekInfo createTimer();
}
