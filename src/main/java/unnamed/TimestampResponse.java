package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What a time-stamping authority answered for an export's manifest: whether a token came back,
 * from which URL, the nonce sent, the reply's content type, the token file and the token's
 * serial number and generation time. AppHelper.buildTimestampResult turns it into the manifest's
 * timestamp section.
 */
public class TimestampResponse {
    public boolean success;
    public String tsaUrl;
    public Object nonceHex;
    public Object contentType;
    public Object tokenFile;
    public Object serialNumber;
    /** The token's generation time in epoch milliseconds, or null when there is no token. */
    public Long genTime;

    /** The generation time as ISO 8601 in UTC (e.g. 2026-01-31T12:00:00Z), or null. */
    public String genTimeIso() {
        if (genTime == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(genTime));
    }
}
