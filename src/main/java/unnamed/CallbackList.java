package unnamed;

import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TSPException;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampResponse;
import org.bouncycastle.tsp.TimeStampToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.BitSet;

/**
 * Serves several roles, chosen by {@link #kind}:
 * 0 a set of event flags gathered for listeners ({@link #add}, {@link #contains});
 * 1 shared options: an optional context object ({@link #first}) and a flag ({@link #second});
 * 2 a trusted timestamp client for an export manifest ({@link #requestTimestamp}).
 */
public final class CallbackList {
    public final int kind;
    public final BitSet flags = new BitSet();
    public final Object first;
    public final boolean second;
    public final CrashLogger logger;

    public CallbackList() {
        this.kind = 0;
        this.first = null;
        this.second = false;
        this.logger = null;
    }

    public CallbackList(Object first, boolean second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.logger = null;
    }

    public CallbackList(boolean required, CrashLogger logger) {
        this.kind = 2;
        this.first = null;
        this.second = required;
        this.logger = logger;
    }

    /** Kind 0: records event flag {@code flag}. */
    public void add(int flag) {
        flags.set(flag);
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }

    /**
     * Kind 2: asks the time-stamping authority for an RFC 3161 token over the SHA-256 of
     * {@code manifest}. The query (a random nonce, certReq set) is kept as "manifest.tsq" in
     * {@code exportDir} and POSTed as application/timestamp-query. A granted reply that matches
     * the query's hash and nonce has its token written to "manifest.tsr" beside it; the result
     * then says success and carries the URL, nonce, reply type, token file, serial number and
     * generation time. The system property proofcamera.tsa.url, when set, replaces
     * {@code tsaUrl}, so runs and tests ask a stand-in on this machine.
     */
    public TimestampRequest requestTimestamp(File exportDir, File manifest, String tsaUrl) {
        TimestampRequest result = new TimestampRequest(false, null);
        result.tsaUrl = System.getProperty("proofcamera.tsa.url", tsaUrl);
        try {
            BigInteger nonce = new BigInteger(63, new SecureRandom());
            result.nonceHex = nonce.toString(16);
            TimeStampRequestGenerator generator = new TimeStampRequestGenerator();
            generator.setCertReq(true);
            TimeStampRequest request = generator.generate(TSPAlgorithms.SHA256, sha256(manifest), nonce);
            byte[] query = request.getEncoded();
            try (FileOutputStream out = new FileOutputStream(new File(exportDir, "manifest.tsq"))) {
                out.write(query);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(result.tsaUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/timestamp-query");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(query);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("TSA answered HTTP " + connection.getResponseCode());
            }
            result.contentType = connection.getContentType();
            TimeStampResponse response;
            try (InputStream in = connection.getInputStream()) {
                response = new TimeStampResponse(in);
            }
            // Checks the status, and that the token is for this query's hash and nonce.
            response.validate(request);
            TimeStampToken token = response.getTimeStampToken();
            if (token == null) {
                throw new TSPException("TSA refused the request: " + response.getStatusString());
            }
            File tokenFile = new File(exportDir, "manifest.tsr");
            try (FileOutputStream out = new FileOutputStream(tokenFile)) {
                out.write(token.getEncoded());
            }
            result.tokenFile = tokenFile;
            result.serialNumber = token.getTimeStampInfo().getSerialNumber().toString(16);
            result.genTime = token.getTimeStampInfo().getGenTime().getTime();
            result.success = true;
        } catch (IOException | NoSuchAlgorithmException | TSPException e) {
            android.util.Log.w("TimestampClient", "No timestamp from " + result.tsaUrl, e);
        }
        return result;
    }

    private static byte[] sha256(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (InputStream in = new FileInputStream(file)) {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                digest.update(chunk, 0, n);
            }
        }
        return digest.digest();
    }
}
