package unnamed;

import androidx.camera.core.impl.Config;

/** IO option keys: the executor that image saving and encoding run on. */
public final class ExecutorKeys {
    public static final ConfigOption OPTION_IO_EXECUTOR =
            new ConfigOption(Config.Option.create("camerax.core.io.ioExecutor", java.util.concurrent.Executor.class));

    private ExecutorKeys() {
    }
}
