/*
 * Builds a CharFormatException naming the code's low byte in hex, e.g. code 0x1ff gives "ff".
 */
package unnamed;

public final class CharErrorFactory implements LogArgument {
    public final int code;

    public CharErrorFactory(int code) {
        this.code = code;
    }

    @Override
    public final Object get() {
        return new CharFormatException("couldn't create char for: f9 " + Integer.toString(code & 0xff, 16));
    }
}
