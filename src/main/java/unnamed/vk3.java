package unnamed;

/** A sampling result: a is the duration (microseconds) it covers; d is the shared final result. */
public final class vk3 {
    public static final vk3 d = new vk3(0L);

    public final long a;

    public vk3(long a) {
        this.a = a;
    }
}
