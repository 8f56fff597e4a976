package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An open capture session and its configuration (tag and result callbacks). */
public final class Session {
    public final Config config;

    public Session(Object tag, List<Callback> callbacks) {
        this.config = new Config(tag, callbacks);
    }

    /** The session's tag and the callbacks its results go to. */
    public static final class Config {
        public final Object tag;
        public final List<Callback> callbacks;

        public Config(Object tag, List<Callback> callbacks) {
            this.tag = tag;
            this.callbacks = new ArrayList<>(callbacks);
        }
    }
}
