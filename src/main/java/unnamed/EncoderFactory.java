/*
 * Builds a PayloadEncoder only for an encoding found in the configured set, passing along the
 * shared SourceContext and EncoderBackend. An unsupported encoding is reported through Diagnostics
 * and yields null, so callers must check the result.
 */
package unnamed;

import java.util.Set;

/**
 * Creates encoders for the supported encodings.
 */
public final class EncoderFactory implements EncoderProvider {
    public final Set protoVersions;
    public final SourceContext clock;
    public final EncoderBackend manifest;

    public EncoderFactory(Set protoVersions, SourceContext clock, EncoderBackend manifest) {
        this.protoVersions = protoVersions;
        this.clock = clock;
        this.manifest = manifest;
    }

    @Override
    public final PayloadEncoder createEncoder(
            String payload,
            PayloadEncoding sender,
            PayloadTransformer encoding
    ) {
        // Support is decided by the set's own contains, so equality of the encoding values
        // determines the match.
        if (this.protoVersions.contains(sender)) {
            return new PayloadEncoder(this.clock, payload, sender, encoding, this.manifest);
        }
        Diagnostics.report("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{sender, this.protoVersions});
        return null;
    }

}
