package unnamed;

/** An immutable list of packed four-character brand codes, read by index. */
public final class BrandList {
    public static final BrandList EMPTY = new BrandList(new int[0], 0);

    private final int[] brands;
    public final int size;

    /** Keeps the first size entries of the array, which the caller must not change afterwards. */
    public BrandList(int[] brands, int size) {
        this.brands = brands;
        this.size = size;
    }

    public int get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        return brands[index];
    }
}
