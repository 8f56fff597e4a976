/*
 * Registers the class with ReflectionRegistry when the class is initialized. The constructor then
 * checks sections 21, 22 and 23 of the table's section index in turn. Each section whose offset
 * and size are both non-zero is decoded from the blob: section 21 as a string array, and 22 and 23
 * through ByteSectionReader with a third argument of 4 and 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class ResourceTableParser {
    static {
        ReflectionRegistry.register(ResourceTableParser.class);
    }

    public ResourceTableParser(byte[] blob, AttributeTable resTable) {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>(0);

        int offset, size;

        offset = resTable.sections.offsetOf(21);
        size = resTable.sections.sizeOf(21);
        // A zero offset or a zero size makes the section count as absent, so it is skipped without
        // reading the blob.
        if (offset != 0 && size != 0) {
            new ArrayList<>(Arrays.asList((String[]) new StringArrayDecoder(offset, blob).strings));
        }

        offset = resTable.sections.offsetOf(22);
        size = resTable.sections.sizeOf(22);
        if (offset != 0 && size != 0) {
            new ByteSectionReader(offset, size, 4, blob);
        }

        offset = resTable.sections.offsetOf(23);
        size = resTable.sections.sizeOf(23);
        if (offset != 0 && size != 0) {
            new ByteSectionReader(offset, size, 0, blob);
        }
    }
}
