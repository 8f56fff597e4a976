package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** An ASN.1 GeneralizedTime (tag 0x18) in UTC, text form yyyyMMddHHmmss'Z'. */
public final class Asn1GeneralizedTime extends Asn1Primitive {
    public final String text;

    public Asn1GeneralizedTime(String text) {
        this.text = text;
    }

    public Asn1GeneralizedTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.text = format.format(date);
    }

    @Override
    public void encode(ByteArrayOutputStream out) {
        writeTagged(out, 0x18, text.getBytes(StandardCharsets.US_ASCII));
    }
}
