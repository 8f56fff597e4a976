/*
 * Describes an atom whose declared size is below its minimum header size. Only the three-argument
 * constructor sets kind 0, which selects the detailed message; the no-argument constructor sets
 * kind 1, and toString then falls back to Object.toString.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class AtomSizeError implements Atom {
    public final int kind;
    public int minHeaderSize;
    public long size;
    public int type;

    public AtomSizeError() {
        this.kind = 1;
    }

    public AtomSizeError(long size, int type, int minHeaderSize) {
        this.kind = 0;
        this.type = type;
        this.size = size;
        this.minHeaderSize = minHeaderSize;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                // The type's four bytes are emitted high byte first, and
                // BitFormatter.appendAndBuild receives the builder ending at "minHeaderSize=",
                // together with the header size and the closing brace.
                StringBuilder sb = new StringBuilder("AtomSizeTooSmall{type=");
                int atomType = this.type;
                String unusedTag = MediaUtil.TAG;
                // The type is printed as its four ASCII characters.
                return BitFormatter.appendAndBuild(sb.append(new String(new byte[]{(byte) (atomType >> 24), (byte) (atomType >> 16), (byte) (atomType >> 8), (byte) atomType}, StandardCharsets.US_ASCII)).append(", size=").append(this.size).append(", minHeaderSize="), this.minHeaderSize, "}");
            default:
                return super.toString();
        }
    }
}
