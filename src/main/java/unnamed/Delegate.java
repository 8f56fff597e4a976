package unnamed;

/** An object that hands out the instance it stands for. */
public interface Delegate {
    Object instance();
}
