package unnamed;

/** Hash algorithms of Office encryption, with their JCE names and digest sizes in bytes. */
public enum HashAlgorithm {
    md5("MD5", 16),
    sha1("SHA-1", 20),
    sha256("SHA-256", 32),
    sha384("SHA-384", 48),
    sha512("SHA-512", 64);

    public final String jceName;
    public final int size;

    HashAlgorithm(String jceName, int size) {
        this.jceName = jceName;
        this.size = size;
    }
}
