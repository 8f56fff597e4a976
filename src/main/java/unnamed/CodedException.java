/*
 * Checked exception that carries only an integer code, fixed at construction.
 */
package unnamed;

public final class CodedException extends Exception {
    public final int code;

    public CodedException(int code) {
        this.code = code;
    }
}
