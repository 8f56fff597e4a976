package unnamed;

/** A sampler: picks the result for a playback position context; b() is its timeout in microseconds. */
public interface wk3 {
    vk3 a(n40 context);

    long b();
}
