package unnamed;

import java.io.OutputStream;

/** Verifies a signature over the bytes written to f(); l checks the signature bytes. */
public interface SignatureVerifier {
    OutputStream getOutputStream();

    boolean verify(byte[] signature);
}
