package unnamed;

/** Loads one media item; progress is a percentage, or -1 while unknown. */
public interface MediaLoader {
    void start();

    int getProgress();

    void release();
}
