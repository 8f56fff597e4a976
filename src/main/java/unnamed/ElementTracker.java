package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Remembers which elements of a descriptor were read. nextUnmarkedIndex() returns the next
 * element not read that is required or that readIfAbsent accepts, or -1 when none is left.
 */
public final class ElementTracker {
    public final DescriptorHandle descriptor;
    public final Function2 readIfAbsent;
    private final boolean[] marked;

    public ElementTracker(DescriptorHandle descriptor, Function2 readIfAbsent) {
        this.descriptor = descriptor;
        this.readIfAbsent = readIfAbsent;
        this.marked = new boolean[descriptor.getElementsCount()];
    }

    public void mark(int index) {
        marked[index] = true;
    }

    public int nextUnmarkedIndex() {
        for (int i = 0; i < marked.length; i++) {
            if (!marked[i]) {
                marked[i] = true;
                if (Boolean.TRUE.equals(readIfAbsent.invoke(descriptor, i))) {
                    return i;
                }
            }
        }
        return -1;
    }
}
