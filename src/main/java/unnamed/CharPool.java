package unnamed;

import java.util.ArrayDeque;

/** The shared pool of char buffers; callers lock on it, and totalChars counts what is held. */
public final class CharPool {
    public static final CharPool INSTANCE = new CharPool();

    public final ArrayDeque<char[]> arrays = new ArrayDeque<>();
    public int totalChars;

    private CharPool() {
    }
}
