package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Step tracker of the guided capture screen: the step labels, the current index and the photo
 * count per step index.
 */
public final class StringArrayDecoder extends StepTracker {
    public final int kind;
    public final HashMap photoCounts = new HashMap<>();

    /** Kind 1: the strings of a document string table (an extended STTB with 2-byte counts). */
    public Object strings;

    public StringArrayDecoder(int kind, byte unused) {
        this.kind = kind;
    }

    /**
     * Kind 1: reads the string table at offset: 0xFFFF (UTF-16 strings), the string count, the
     * size of the extra data after each string, then each string as a character count and its
     * UTF-16LE characters. A table without the 0xFFFF mark (single-byte strings) reads as empty.
     */
    public StringArrayDecoder(int offset, byte[] blob) {
        this.kind = 1;
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(blob).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        if (in.getShort(offset) != (short) 0xFFFF) {
            strings = new String[0];
            return;
        }
        int count = in.getShort(offset + 2) & 0xFFFF;
        int extraSize = in.getShort(offset + 4) & 0xFFFF;
        int position = offset + 6;
        String[] result = new String[count];
        for (int i = 0; i < count; i++) {
            int chars = in.getShort(position);
            position += 2;
            if (chars < 0) {
                continue;
            }
            result[i] = new String(blob, position, chars * 2, java.nio.charset.StandardCharsets.UTF_16LE);
            position += chars * 2 + extraSize;
        }
        strings = result;
    }

    /** Replaces the labels and clamps the current index into the new list. */
    public final void setSteps(ArrayList labels) {
        steps = new ArrayList<>(labels);
        currentIndex = steps.isEmpty() ? 0 : Math.max(0, Math.min(currentIndex, steps.size() - 1));
    }

    public final boolean hasNext() {
        return canAdvance();
    }

    /** True while the current step is not the last, so an automatic advance is possible. */
    public final boolean isActive() {
        return currentIndex >= 0 && canAdvance();
    }

    public final String labelOrDefault(String fallback) {
        return currentLabel(fallback);
    }
}
