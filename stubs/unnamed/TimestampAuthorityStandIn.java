// Stand-in for the RFC 3161 time-stamping authority that exports ask (https://freetsa.org/tsr),
// which can't be reached here. A small TSA over HTTP on this machine's loopback address: it takes
// an application/timestamp-query POST on /tsr and answers with an application/timestamp-reply
// holding a real token, signed with its own EC key and self-signed time-stamping certificate,
// for that request's hash and nonce (BouncyCastle's time-stamp generator). Start it with main
// (port 3180 unless given); the system property proofcamera.tsa.url points the app at it.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TSPException;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampResponseGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

public final class TimestampAuthorityStandIn {
    public final HttpServer server;
    /** The authority's certificate; a token verifies against it. */
    public final X509CertificateHolder certificate;
    private final TimeStampResponseGenerator responses;
    private final AtomicLong serial = new AtomicLong();

    /** Listens on the loopback address at port (0 takes a free one) and serves at once. */
    public TimestampAuthorityStandIn(int port) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyPair keys = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Proof Camera TSA stand-in");
        long now = System.currentTimeMillis();
        certificate = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), new Date(now - 3600_000L),
                new Date(now + 365L * 86400_000L), name, keys.getPublic())
                .addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping))
                .build(new JcaContentSignerBuilder("SHA256withECDSA").build(keys.getPrivate()));
        TimeStampTokenGenerator tokens = new TimeStampTokenGenerator(
                new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withECDSA", keys.getPrivate(), certificate),
                new JcaDigestCalculatorProviderBuilder().build().get(new DefaultDigestAlgorithmIdentifierFinder().find("SHA-256")),
                new ASN1ObjectIdentifier("2.5.29.32.0"));
        tokens.addCertificates(new JcaCertStore(Collections.singletonList(certificate)));
        responses = new TimeStampResponseGenerator(tokens, TSPAlgorithms.ALLOWED);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/tsr", this::answer);
        server.start();
    }

    /** The address to set as proofcamera.tsa.url. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/tsr";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        if (!"application/timestamp-query".equals(exchange.getRequestHeaders().getFirst("Content-Type"))) {
            exchange.sendResponseHeaders(415, -1);
            exchange.close();
            return;
        }
        byte[] reply;
        try {
            // A request for an algorithm it doesn't accept gets a rejection reply from the generator.
            reply = responses.generate(new TimeStampRequest(exchange.getRequestBody()),
                    BigInteger.valueOf(serial.incrementAndGet()), new Date()).getEncoded();
        } catch (TSPException | IOException | IllegalArgumentException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/timestamp-reply");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Runs the stand-in until the process ends; the first argument is the port. */
    public static void main(String[] args) throws Exception {
        TimestampAuthorityStandIn tsa = new TimestampAuthorityStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 3180);
        System.out.println("RFC 3161 TSA stand-in at " + tsa.url());
    }
}
