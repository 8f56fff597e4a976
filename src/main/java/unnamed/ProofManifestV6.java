package unnamed;

/** Rules of version 6 proof package manifests. */
public abstract class ProofManifestV6 {
    /**
     * Checks a manifest path before it is resolved against the package root: relative, '/'
     * separated, no empty, "." or ".." segments, no backslash, colon or control character, at
     * most 512 characters. Returns the path unchanged; anything else is a SecurityException.
     */
    public static String requireSafeRelativePath(String path) {
        if (path == null || path.isEmpty() || path.length() > 512 || path.startsWith("/")
                || path.indexOf('\\') >= 0 || path.indexOf(':') >= 0) {
            throw new SecurityException("Unsafe package path: " + path);
        }
        for (int i = 0; i < path.length(); i++) {
            if (path.charAt(i) < 0x20 || path.charAt(i) == 0x7F) {
                throw new SecurityException("Unsafe package path");
            }
        }
        for (String segment : path.split("/", -1)) {
            if (segment.isEmpty() || segment.equals(".") || segment.equals("..")) {
                throw new SecurityException("Unsafe package path: " + path);
            }
        }
        return path;
    }
}
