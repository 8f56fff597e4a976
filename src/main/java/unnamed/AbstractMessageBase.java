/*
 * Abstract subtype of MessageLiteBase that adds no members of its own.
 */
package unnamed;

public abstract class AbstractMessageBase extends MessageLiteBase {
}
