/*
 * Decodes one table-row property operation into TableRowProperties, dispatching on its opcode.
 * Opcode 0 sets justification, 1 and 2 move cell edges and the half gap, 3 and 4 set boolean
 * flags, and 5 reads six row borders. Opcode 7 sets row height, 8 rebuilds the cell layout from
 * bytes, 33 inserts cells and 52 sets cell padding; other opcodes are ignored. Opcodes 8 and 52
 * read operation.data at operation.offset and return without change when the needed bytes fall
 * outside the array.
 */
package unnamed;

public abstract class TableDescriptorReader extends PropertyDecoder {
    public static final EventLogger LOG = ReflectionRegistry.getLogger(TableDescriptorReader.class);

    public static void readTable(TableRowProperties properties, PropertyOperation operation) {
        int opcode = operation.getOperation();
        byte[] data = operation.data;
        if (opcode == 0) {
            properties.justification = (short) operation.getOperand();
            return;
        }
        // flag starts false and becomes true only for a nonzero operand in opcodes 3 and 4.
        boolean flag = false;
        if (opcode == 1) {
            short[] edges = properties.cellEdges;
            short cellCount = properties.cellCount;
            // Shifts the cell edges so that edges[0] + gapHalf equals the operand. With edges[0] =
            // 100, gapHalf = 10 and operand 200, the shift is 90 and edges[0] becomes 190. Only
            // indices below cellCount are moved.
            int shift = operation.getOperand() - (edges[0] + properties.gapHalf);
            for (int i = 0; i < cellCount; i++) {
                edges[i] = (short) (edges[i] + shift);
            }
            return;
        }
        if (opcode == 2) {
            short[] edges = properties.cellEdges;
            if (edges != null) {
                // Keeps edges[0] + gapHalf constant across the gapHalf change: edges[0] = 100 with
                // gapHalf going from 10 to 30 becomes 80. The edge update is skipped when the
                // array is null.
                edges[0] = (short) (edges[0] + (properties.gapHalf - operation.getOperand()));
            }
            properties.gapHalf = operation.getOperand();
            return;
        }
        if (opcode == 3) {
            if (operation.getOperand() != 0) {
                flag = true;
            }
            properties.cantSplit = flag;
            return;
        }
        if (opcode == 4) {
            if (operation.getOperand() != 0) {
                flag = true;
            }
            properties.headerRow = flag;
            return;
        }
        if (opcode == 5) {
            int offset = operation.offset;
            // Six 4-byte borders follow in order (top, left, bottom, right, inside horizontal,
            // inside vertical), covering 24 bytes from offset.
            properties.topBorder = new BorderSpec(offset, data);
            properties.leftBorder = new BorderSpec(offset + 4, data);
            properties.bottomBorder = new BorderSpec(offset + 8, data);
            properties.rightBorder = new BorderSpec(offset + 12, data);
            properties.horizontalBorder = new BorderSpec(offset + 16, data);
            properties.verticalBorder = new BorderSpec(offset + 20, data);
            return;
        }
        // The remaining cases nest in reverse order: 52 pads cells, 33 inserts cells and 8
        // rebuilds the layout, while 7 falls through to the row height at the end.
        if (opcode != 7) {
            if (opcode != 8) {
                if (opcode != 33) {
                    if (opcode != 52) {
                        return;
                    }
                    int offset = operation.offset;
                    // Six bytes are needed: start index, end index, side mask, unit and a 2-byte
                    // padding.
                    if (offset < 0 || offset + 6 > data.length) {
                        return;
                    }
                    // Java bytes are signed, so an index byte above 127 reads as negative. A
                    // negative start ends the operation, and a negative end makes the loop run
                    // zero times.
                    int cellIndex = data[offset];
                    int endIndex = data[offset + 1];
                    int sides = data[offset + 2];
                    byte unit = data[offset + 3];
                    short padding = ByteWriter.readShort(offset + 4, data);
                    if (cellIndex < 0 || properties.cells == null) {
                        return;
                    }
                    // The end is exclusive and clamped to the cell array; for example, start 1 and
                    // end 5 on three cells pads cells 1 and 2.
                    if (endIndex > properties.cells.length) {
                        endIndex = properties.cells.length;
                    }
                    while (cellIndex < endIndex) {
                        CellDescriptor cell = properties.cells[cellIndex];
                        if (cell == null) {
                            // A null cell stops the loop after logging, and cells before it keep
                            // their new padding.
                            Logger2.invalidData(BitFormatter.appendTail(new StringBuilder("Cannot unCompress TAP, empty table cell descriptor, had : "), properties.cells.length, " Rgtc"));
                            return;
                        }
                        // Side mask bits are 1 top, 2 left, 4 bottom and 8 right, so mask 5 sets
                        // top and bottom.
                        if ((sides & 1) != 0) {
                            cell.paddingTopUnit = unit;
                            cell.paddingTop = padding;
                        }
                        if ((sides & 2) != 0) {
                            cell.paddingLeftUnit = unit;
                            cell.paddingLeft = padding;
                        }
                        if ((sides & 4) != 0) {
                            cell.paddingBottomUnit = unit;
                            cell.paddingBottom = padding;
                        }
                        if ((sides & 8) != 0) {
                            cell.paddingRightUnit = unit;
                            cell.paddingRight = padding;
                        }
                        cellIndex++;
                    }
                    return;
                }
                // Inserts cells: top byte is the position, next byte the count, low word the width.
                int operand = operation.getOperand();
                int lowBits = 16777215 & operand;
                // The arithmetic shift keeps the sign, so a top byte of 0x80 or more gives a
                // negative position and the guard below returns. Example: operand 0x02030064 gives
                // position 2, count 3 and width 100.
                int insertAt = (operand & (-16777216)) >> 24;
                int added = (lowBits & 16711680) >> 16;
                int cellWidth = lowBits & 65535;
                short cellCount = properties.cellCount;
                // The existing arrays must hold cellCount cells and cellCount + 1 edges; otherwise
                // nothing changes.
                if (insertAt < 0 || cellCount < 0 || properties.cellEdges == null || properties.cells == null
                        || properties.cellEdges.length < cellCount + 1 || properties.cells.length < cellCount) {
                    return;
                }
                int newCount = cellCount + added;
                short[] edges = new short[newCount + 1];
                CellDescriptor[] cells = new CellDescriptor[newCount];
                short[] oldEdges = properties.cellEdges;
                // A position at or past the end appends: both arrays are copied whole and the run
                // starts at cellCount.
                if (insertAt >= cellCount) {
                    System.arraycopy(oldEdges, 0, edges, 0, cellCount + 1);
                    System.arraycopy(properties.cells, 0, cells, 0, cellCount);
                    insertAt = cellCount;
                } else {
                    System.arraycopy(oldEdges, 0, edges, 0, insertAt + 1);
                    // Edges and cells after the position move right by the number added, leaving a
                    // gap for the new run.
                    System.arraycopy(properties.cellEdges, insertAt + 1, edges, insertAt + added, cellCount - insertAt);
                    System.arraycopy(properties.cells, 0, cells, 0, insertAt);
                    System.arraycopy(properties.cells, insertAt, cells, insertAt + added, cellCount - insertAt);
                }
                int insertEnd = insertAt + added;
                int position = insertAt;
                // Each inserted cell gets an empty descriptor, and each edge inside the run is the
                // previous edge plus cellWidth. edges[0] is never changed here.
                while (position < insertEnd) {
                    cells[position] = new CellDescriptor();
                    if (position > 0) {
                        edges[position] = (short) (edges[position - 1] + cellWidth);
                    }
                    position++;
                }
                // Sets the edge that closes the inserted run the same way.
                if (insertEnd > 0) {
                    edges[insertEnd] = (short) (edges[insertEnd - 1] + cellWidth);
                }
                properties.cellCount = (short) newCount;
                properties.cellEdges = edges;
                properties.cells = cells;
                return;
            }
            int offset = operation.offset;
            if (offset < 0 || offset >= data.length) {
                return;
            }
            // The first byte is the cell count, read as signed, so values above 127 are rejected
            // as negative.
            int count = data[offset];
            // The count byte plus count + 1 two-byte edges must fit in data.
            if (count < 0 || offset + 1 + ((count + 1) * 2) > data.length) {
                return;
            }
            short[] edges = new short[count + 1];
            CellDescriptor[] cells = new CellDescriptor[count];
            properties.cellCount = (short) count;
            properties.cellEdges = edges;
            properties.cells = cells;
            // Edge i sits at offset + 1 + 2i. The closing edge at index count is read after the
            // loop.
            for (int i = 0; i < count; i++) {
                edges[i] = ByteWriter.readShort(((i * 2) + 1) + offset, data);
            }
            // Descriptors are read only when the record's size, less 6 bytes, reaches past the
            // edge list.
            int limit = (operation.size + offset) - 6;
            boolean hasDescriptors = (offset + 1) + ((count + 1) * 2) < limit;
            int index = 0;
            while (index < count) {
                if (hasDescriptors) {
                    // Each descriptor is 20 bytes: flags, width, then top, left, bottom and right
                    // borders of 4 bytes each. With offset 10 and count 2, base is 17 and the
                    // second descriptor starts at 37.
                    int base = offset + 1 + ((count + 1) * 2);
                    int relative = index * 20;
                    int start = base + relative;
                    // A descriptor that would run past data becomes an empty one, so every slot in
                    // cells is filled.
                    if (start + 20 <= data.length) {
                        CellDescriptor cell = new CellDescriptor();
                        cell.flags = ByteWriter.readShort(relative + base, data);
                        cell.width = ByteWriter.readShort(relative + base + 2, data);
                        cell.topBorder = new BorderSpec(base + 4 + relative, data);
                        cell.leftBorder = new BorderSpec(base + 8 + relative, data);
                        cell.bottomBorder = new BorderSpec(base + 12 + relative, data);
                        cell.rightBorder = new BorderSpec(start + 16, data);
                        cells[index] = cell;
                        index++;
                    } else {
                        cells[index] = new CellDescriptor();
                        index++;
                    }
                } else {
                    cells[index] = new CellDescriptor();
                    index++;
                }
            }
            edges[count] = ByteWriter.readShort(((count * 2) + 1) + offset, data);
            return;
        }
        // Reached only for opcode 7.
        properties.rowHeight = operation.getOperand();
    }
}
