package unnamed;

/** The fallback encoder for objects of a class with no registered encoder. */
public interface NamingPolicy extends Acceptor {
}
