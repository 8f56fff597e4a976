/*
 * Three named integer encodings, with no fields or behavior of their own.
 */
package unnamed;

public enum IntEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}
