package unnamed;

import java.io.OutputStream;

/** Verifies a signature over the bytes written to getOutputStream(); verify checks the signature bytes. */
public interface SignatureVerifier {
    OutputStream getOutputStream();

    boolean verify(byte[] signature);
}
