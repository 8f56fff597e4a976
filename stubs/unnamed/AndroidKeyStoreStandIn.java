// Stand-in for Android's hardware-backed key store, the "AndroidKeyStore" security provider, which
// Robolectric does not have (KeyStore.getInstance("AndroidKeyStore") throws there). It offers only
// what the app asks of it: an EC KeyPairGenerator set up by a KeyGenParameterSpec, and a KeyStore
// of the generated entries. Keys are real keys from the JVM's first EC provider (Conscrypt under
// Robolectric, SunEC on a plain JVM; SunEC itself cannot be made in the sandbox, where its default
// curve lookup goes to Conscrypt), kept in process memory instead of secure hardware, each with a
// self-signed X.509 v3 certificate as the device gives one.
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.security.auth.x500.X500Principal;

/** The "AndroidKeyStore" provider; the app registers it at start where the platform lacks it. */
public final class AndroidKeyStoreStandIn extends java.security.Provider {
    /** Alias -> generated entry, shared by every KeyStore instance like the device's one store. */
    private static final Map<String, Held> ENTRIES = Collections.synchronizedMap(new LinkedHashMap<>());

    public AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for Android's hardware-backed key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.EC", Generator.class.getName());
    }

    /** One generated key: its private key and certificate, and when it was made. */
    private static final class Held {
        final KeyStore.PrivateKeyEntry entry;
        final Date created = new Date();

        Held(KeyStore.PrivateKeyEntry entry) {
            this.entry = entry;
        }
    }

    /** The KeyStore view of the generated entries. Loading reads nothing: the store is in memory. */
    public static final class Store extends KeyStoreSpi {
        private static Held held(String alias) {
            return alias == null ? null : ENTRIES.get(alias);
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            Held held = held(alias);
            return held == null ? null : held.entry;
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            Held held = held(alias);
            return held == null ? null : held.entry.getPrivateKey();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Held held = held(alias);
            return held == null ? null : held.entry.getCertificateChain();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Held held = held(alias);
            return held == null ? null : held.entry.getCertificate();
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Held held = held(alias);
            return held == null ? null : new Date(held.created.getTime());
        }

        /** Keys enter this store only by being generated in it. */
        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("This key store holds only keys generated in it");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("This key store holds only keys generated in it");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("This key store holds only keys generated in it");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (ENTRIES) {
                return Collections.enumeration(new ArrayList<>(ENTRIES.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return held(alias) != null;
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return held(alias) != null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            synchronized (ENTRIES) {
                for (Map.Entry<String, Held> e : ENTRIES.entrySet()) {
                    if (e.getValue().entry.getCertificate().equals(cert)) {
                        return e.getKey();
                    }
                }
            }
            return null;
        }

        /** As on Android, the store cannot be written out. */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("Can not serialize AndroidKeyStore to OutputStream");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) {
                throw new IllegalArgumentException("InputStream not supported");
            }
        }
    }

    /**
     * Makes an EC key pair under the alias of the KeyGenParameterSpec it is initialised with and
     * stores it with a certificate of the spec's subject, serial and validity. The spec is read by
     * its getters through reflection: the provider is registered once per JVM, while each
     * Robolectric sandbox loads its own copy of the android classes.
     */
    public static final class Generator extends KeyPairGeneratorSpi {
        private Object spec;

        /** As on Android: a key size alone names no alias. */
        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new IllegalArgumentException("android.security.keystore.KeyGenParameterSpec required to initialize this KeyPairGenerator");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (params == null || !params.getClass().getName().equals("android.security.keystore.KeyGenParameterSpec")) {
                throw new InvalidAlgorithmParameterException("Unsupported params class: " + (params == null ? null : params.getClass().getName()));
            }
            spec = params;
        }

        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) {
                throw new IllegalStateException("Not initialized");
            }
            try {
                String alias = (String) read("getKeystoreAlias");
                AlgorithmParameterSpec curve = (AlgorithmParameterSpec) read("getAlgorithmParameterSpec");
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(curve != null ? curve : new ECGenParameterSpec("secp256r1"));
                KeyPair pair = generator.generateKeyPair();
                Certificate certificate = selfSigned(pair, (X500Principal) read("getCertificateSubject"),
                        (BigInteger) read("getCertificateSerialNumber"), (Date) read("getCertificateNotBefore"),
                        (Date) read("getCertificateNotAfter"));
                ENTRIES.put(alias, new Held(new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[] {certificate})));
                return pair;
            } catch (GeneralSecurityException | ReflectiveOperationException e) {
                throw new ProviderException("Failed to generate key pair", e);
            }
        }

        private Object read(String getter) throws ReflectiveOperationException {
            return spec.getClass().getMethod(getter).invoke(spec);
        }
    }

    /**
     * A minimal X.509 v3 certificate (no extensions) for the key pair, issued by its own subject
     * and signed SHA256withECDSA with the pair's private key.
     */
    static Certificate selfSigned(KeyPair pair, X500Principal subject, BigInteger serial, Date notBefore, Date notAfter)
            throws GeneralSecurityException {
        byte[] algorithm = der(0x30, new ObjectId("1.2.840.10045.4.3.2").getEncoded());
        byte[] name = subject.getEncoded();
        byte[] tbs = der(0x30,
                der(0xA0, new Asn1Integer(BigInteger.valueOf(2)).getEncoded()),
                new Asn1Integer(serial).getEncoded(),
                algorithm,
                name,
                der(0x30, time(notBefore), time(notAfter)),
                name,
                pair.getPublic().getEncoded());
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(pair.getPrivate());
        signature.update(tbs);
        byte[] certificate = der(0x30, tbs, algorithm, new Asn1BitString(signature.sign(), 0).getEncoded());
        return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(certificate));
    }

    /** X.509 validity: UTCTime for the years 1950 to 2049, GeneralizedTime after. */
    private static byte[] time(Date date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        return year >= 1950 && year < 2050 ? new Asn1UtcTime(date).getEncoded() : new Asn1GeneralizedTime(date).getEncoded();
    }

    /** One DER element: the tag, then the parts (already encoded) as its contents. */
    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream contents = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            contents.write(part, 0, part.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Asn1Primitive.writeTagged(out, tag, contents.toByteArray());
        return out.toByteArray();
    }
}
