package unnamed;

import java.io.InputStream;

/** Wraps a raw stream in a decrypting one, reading up to length bytes. */
public interface StreamFactory {
    void setBufferSize(int size);

    InputStream create(InputStream in, int length) throws java.security.GeneralSecurityException;
}
