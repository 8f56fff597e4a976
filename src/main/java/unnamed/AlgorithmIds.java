package unnamed;

/** Algorithm OIDs used for manifest signing keys and signatures. */
public abstract class AlgorithmIds {
    /** ecdsa-with-SHA256. */
    public static final ObjectId PRIMARY = new ObjectId("1.2.840.10045.4.3.2");
    /** sha256WithRSAEncryption. */
    public static final ObjectId SECONDARY = new ObjectId("1.2.840.113549.1.1.11");
    /** id-ecPublicKey. */
    public static final ObjectId BASE = new ObjectId("1.2.840.10045.2.1");
    /** rsaEncryption. */
    public static final ObjectId EXTENDED = new ObjectId("1.2.840.113549.1.1.1");
}
