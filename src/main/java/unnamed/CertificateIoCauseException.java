/*
 * Certificate parsing exception whose getCause returns the IOException stored in the public
 * ioCause field, or null while it is unset.
 */
package unnamed;

import java.io.IOException;
import java.security.cert.CertificateParsingException;

public final class CertificateIoCauseException extends CertificateParsingException {

    public IOException ioCause;


    @Override
    public final Throwable getCause() {
        return ioCause;
    }

    public CertificateIoCauseException(String msg) {super(msg);}

}
