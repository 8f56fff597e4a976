package unnamed;

/** A generated lite message answering its operations through dynamicMethod(int). */
public abstract class MessageLite extends MessageBase {
}
