package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** An ASN.1 UTCTime (tag 0x17) in UTC, text form yyMMddHHmmss'Z'. */
public final class Asn1UtcTime extends Asn1Primitive {
    public final String text;

    public Asn1UtcTime(String text) {
        this.text = text;
    }

    public Asn1UtcTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.text = format.format(date);
    }

    @Override
    public void encode(ByteArrayOutputStream out) {
        writeTagged(out, 0x17, text.getBytes(StandardCharsets.US_ASCII));
    }
}
