package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

import java.util.ArrayList;
import java.util.List;

/** A camera capture session configuration (outputs, executor, state callback) over its impl. */
public final class SessionConfig {
    public final SessionConfigImpl impl;

    public SessionConfig(SessionConfigImpl impl) {
        this.impl = impl;
    }

    /** The platform OutputConfigurations of the wrapped output configs. */
    public static List<OutputConfiguration> toPlatformOutputs(List outputs) {
        ArrayList<OutputConfiguration> out = new ArrayList<>(outputs.size());
        for (Object o : outputs) {
            out.add((OutputConfiguration) ((OutputConfig) o).impl.getOutputConfiguration());
        }
        return out;
    }
}
