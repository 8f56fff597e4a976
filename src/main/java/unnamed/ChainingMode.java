package unnamed;

/** Block chaining modes, with their JCE names. */
public enum ChainingMode {
    ecb("ECB"),
    cbc("CBC"),
    cfb("CFB8");

    public final String jceName;

    ChainingMode(String jceName) {
        this.jceName = jceName;
    }
}
