/*
 * Splits this node's child paragraphs into table rows and attaches parsed table properties to
 * each. A row runs from the paragraph after the previous row's end to the next paragraph whose
 * properties close a row at this builder's nestingLevel. Each row's last child supplies the sprm
 * buffer from which the column count and other table sprms are read. After all children are
 * grouped, finished is set and later calls return at once.
 */
package unnamed;

import java.util.ArrayList;

public final class TableNodeBuilder extends TextRunList {

    /**
     * Rebuilt as a new list each time buildTables starts, holding the TableRow objects found.
     */
    public ArrayList tables;

    public boolean finished;

    /**
     * The table depth a paragraph must have to end a row here; it is also copied onto each row.
     */
    public int nestingLevel;


    public final void buildTables() {

        int level = this.nestingLevel;

        if (this.finished) {
            return;
        }

        // The list is replaced before scanning, so rows from an earlier call that returned early
        // are dropped.
        this.tables = new ArrayList<>();

        int count = this.childCount();
        int rowEnd = 0;

        // Example at level 0 with children P0, P1, P2 and P3 where P2 and P3 end rows: the first
        // row spans P0 to P2, the next spans P3 alone.
        nextRow:
        while (true) {
            int rowStart = rowEnd;

            // Paragraphs after the last row end are never turned into a row; the scan just runs
            // out and sets finished.
            while (rowEnd < count) {

                TextRunList rowFirst = this.childAt(rowStart);
                TextRun paragraph = this.childAt(rowEnd);
                rowEnd++;

                TextRunProperties props = paragraph.properties;

                // only a paragraph that closes a row at this nesting level ends a row
                if (!props.hidden && !props.inTable || props.tableDepth != level) {
                    continue;
                }

                ArrayList rows = this.tables;

                // The row spans from its first paragraph's start to the closing paragraph's length
                // value.
                TableRow row = new TableRow(rowFirst.start, paragraph.length, this);
                SprmBuffer sprmBuffer = row.childAt(row.childCount() - 1).sprmBuffer;

                if (sprmBuffer != null) {

                    int columnsOpcode = Sprm.OPCODE_FIELD.getValue(-10744);
                    int columnsOperandType = Sprm.TYPE_FIELD.getValue(-10744);

                    byte[] bytes = sprmBuffer.bytes;
                    int offset = 2;
                    Sprm columnsSprm;

                    // search the sprm that declares the column count
                    do {
                        // The search stops when fewer than two bytes remain, leaving columnsSprm
                        // null.
                        if (offset >= bytes.length - 1) {
                            columnsSprm = null;
                            break;
                        }

                        columnsSprm = new Sprm(offset, bytes);
                        offset += columnsSprm.size;

                    } while (columnsSprm.opcode() != columnsOpcode || columnsSprm.operandType() != columnsOperandType);

                    TableProperties tableProperties;

                    if (columnsSprm != null) {
                        short columnCount = (short) columnsSprm.values[columnsSprm.index];
                        tableProperties = new TableProperties(columnCount);
                    } else {

                        TableDescriptorReader.LOG.getState().warn("Some table rows didn't specify number of columns in SPRMs");
                        // A row without a column count sprm gets one column and a warning.
                        tableProperties = new TableProperties((short) 1);
                    }

                    byte[] tableBytes = sprmBuffer.bytes;
                    int position = sprmBuffer.offset;

                    // apply the table property sprms
                    while (position < tableBytes.length - 1) {

                        Sprm sprm = new Sprm(position, tableBytes);
                        position += sprm.size;

                        if (sprm.operandType() == 5) {

                            try {
                                TableDescriptorReader.readTable(tableProperties, sprm);

                            } catch (ArrayIndexOutOfBoundsException e) {
                                // A sprm that runs past its data is logged and skipped, so one bad
                                // entry does not abort the row.
                                TableDescriptorReader.LOG.getMetrics().withCause(e).warn("Unable to apply {}", sprm);
                            }
                        }
                    }

                    row.properties = tableProperties;
                    row.nestingLevel = level;
                    row.finish();
                    rows.add(row);
                    // Jumping to nextRow starts the next row at the paragraph after this one.
                    continue nextRow;
                }

                Logger2.warn("Cannot process TableProperties with an empty SprmBuffer");
                // An empty buffer ends the build without setting finished, so a later call rescans
                // from the first child.
                return;
            }

            // Reached once every child is consumed, including when there are no children, which
            // leaves an empty row list.
            this.finished = true;
            return;
        }

    }

    public TableNodeBuilder(int start, int end, TextRunList parent) {

        super(start, end, parent);
    }
}
