/*
 * Value object wrapping an encoding name; equality, hash code and string form all come from that
 * name alone.
 */
package unnamed;

public final class Encoding implements PayloadEncoding {
    public final String name;

    public Encoding(String name) {
        // A null name throws before assignment, so name is never null and equals and hashCode call
        // it without checks.
        if (name == null) {
            Assertions.checkNotNull("name is null");
            throw null;
        } else {
            this.name = name;
        }
    }

    public final boolean equals(Object obj) {
        return this == obj || obj instanceof Encoding && this.name.equals(((Encoding) obj).name);
    }

    public final int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    public final String toString() {
        return ProofResultCodes.appendTwoStrings(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
