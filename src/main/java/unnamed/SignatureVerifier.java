package unnamed;

import java.io.OutputStream;

/** Verifies a signature over the bytes written to f(); l checks the signature bytes. */
public interface SignatureVerifier {
    OutputStream f();

    boolean l(byte[] signature);
}
