package unnamed;

/** The stage that takes captures: the request in progress (X) and its pending result (p0, an er4). */
public final class jl2 {
    public Object X;
    public Object p0;
}
