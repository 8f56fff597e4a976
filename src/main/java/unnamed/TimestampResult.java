package unnamed;

/**
 * The timestamp section of a signed manifest: status ("not_requested", "timestamped" or
 * "failed"), the authority's URL, the hash algorithm OID, the nonce, the reply's content type,
 * the token file's name and the token's serial number and generation time.
 */
public final class TimestampResult {
    public String status;
    public String tsaUrl;
    public String hashAlgorithm;
    public String nonceHex;
    public String responseContentType;
    public String tokenFileName;
    public String serialNumber;
    public String genTimeIso;
}
