/*
 * Concrete AbstractMessageBuilder that only passes its message to the superclass.
 */
package unnamed;

public final class ForwardingWrapper extends AbstractMessageBuilder {

  public ForwardingWrapper(MessageBase message) {
    super(message);
  }
}
