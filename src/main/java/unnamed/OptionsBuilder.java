package unnamed;

import androidx.camera.core.impl.MutableOptionsBundle;

/** A mutable set of use case options, backed by CameraX's MutableOptionsBundle. */
public final class OptionsBuilder {
    public final MutableOptionsBundle bundle;

    private OptionsBuilder(MutableOptionsBundle bundle) {
        this.bundle = bundle;
    }

    public static OptionsBuilder create() {
        return new OptionsBuilder(MutableOptionsBundle.create());
    }

    public final void insertOption(ConfigOption option, Integer value) {
        bundle.insertOption(option.option, value);
    }

    public final void insertOption(ConfigOption option, int value) {
        bundle.insertOption(option.option, value);
    }

    public final void insert(ConfigOption option, Object value) {
        bundle.insertOption(option.option, value);
    }

    /** Sets an int option, replacing any earlier value. */
    public final void set(ConfigOption option, int value) {
        insertOption(option, value);
    }
}
