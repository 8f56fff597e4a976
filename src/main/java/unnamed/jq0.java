package unnamed;

import java.io.OutputStream;

/** Verifies a signature over the bytes written to f(); l checks the signature bytes. */
public interface jq0 {
    OutputStream f();

    boolean l(byte[] signature);
}
