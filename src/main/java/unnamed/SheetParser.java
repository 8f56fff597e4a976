/*
 * Parses one sub-stream of spreadsheet records, which must start with a BOF record, into an
 * ordered list of records and aggregate blocks. The constructor peeks at each record id. It then
 * either hands the stream to an aggregate constructor that consumes a whole run, gathers a run
 * itself (column info, row and cell records, protection, merged ranges, an embedded chart), or
 * appends a single record, until an EOF record ends the loop. Afterwards it requires a WINDOW2
 * record, creates a dimensions record and a row block when the stream had none, and places the
 * merged-range and protection blocks into the list. nextBlock then walks the rows of the finished
 * row block.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Reads the records of one worksheet sub-stream.
 */
public final class SheetParser {

    /**
     * Shared by all instances; the constructor logs through it when dimensions are synthesized and
     * when parsing ends.
     */
    public static final EventLogger LOGGER = ReflectionRegistry.getLogger(SheetParser.class);

    /**
     * Created on the first nextBlock call and kept, so successive calls continue through the rows
     * instead of restarting.
     */
    public Iterator<RowBounds> iterator;
    /**
     * Both blocks are filled in place as their records are met, and they are added to records only
     * after the loop ends.
     */
    public final ProtectionBlock protectionRecords = new ProtectionBlock();
    public final MergedCellsTable mergedRegions = new MergedCellsTable();
    /**
     * Holds the top-level parts of the sheet in stream order: single records, aggregate blocks and
     * flattened chart records. Later steps insert into it by index.
     */
    public final ArrayList records = new ArrayList(128);
    public ColumnInfoTable columnInfo;
    public PageSettingsBlock pageSettings;
    public DimensionsRecord dimensions;
    public WindowTwoRecord window2;
    public RowRecordsBlock rowBlock;

    public SheetParser(RecordStream recordStream) {
        // Peeking leaves the BOF in the stream, so the check consumes nothing before the cast
        // below reads the record.
        int nextSid = recordStream.peekSid();
        if (nextSid != 2057) {
            ErrorFormatter.fail("BOF record expected");
            throw null;
        }
        BofRecord bofRecord = (BofRecord) recordStream.next();
        int substreamType = bofRecord.type;
        // Only types 16, 32 and 64 are parsed; any other type falls to default, which skips the
        // sub-stream and throws.
        switch (substreamType) {
            case 16:
            case 32:
            case 64:
                this.records.add(bofRecord);
                // Holds the single row and cell block once it is read; a second run of cell
                // records while it is set is rejected.
                RowRecordsBlock pendingRows = null;
                // Index of the dimensions record in records. It is set to records.size() just
                // before that record is appended, so the later insert at dimensionIndex + 1 lands
                // right after it.
                int dimensionIndex = -1;
                recordLoop:
                while (recordStream.hasNext()) {
                    int sid = recordStream.peekSid();
                    // The ConditionalFormattingTable constructor reads the whole run from the
                    // stream, so the loop continues without calling next.
                    if (sid == 432 || sid == 2169) {
                        this.records.add(new ConditionalFormattingTable(recordStream));
                        continue;
                    }
                    // Gathers every consecutive ColumnInfoRecord. inOrder turns false when a
                    // record starts at a lower column than the one before it: first columns 0, 5,
                    // 3 give 5 - 3 = 2 > 0. Only then is the block sorted with
                    // ComparatorByDate(3).
                    if (sid == 125) {
                        ColumnInfoTable block = new ColumnInfoTable();
                        boolean inOrder = true;
                        ColumnInfoRecord prev = null;
                        while (recordStream.peekClass() == ColumnInfoRecord.class) {
                            ColumnInfoRecord col = (ColumnInfoRecord) recordStream.next();
                            block.columns.add(col);
                            if (prev != null && prev.firstColumn - col.firstColumn > 0) {
                                inOrder = false;
                            }
                            prev = col;
                        }
                        // Reached when sid 125 was peeked but the record is not a
                        // ColumnInfoRecord, which leaves the block empty.
                        if (block.columns.size() < 1) {
                            Logger2.fail("No column info records found");
                            throw null;
                        }
                        if (!inOrder) {
                            block.columns.sort(new ComparatorByDate(3));
                        }
                        this.columnInfo = block;
                        this.records.add(block);
                        continue;
                    }
                    if (sid == 434) {
                        DataValidityTable validity = new DataValidityTable(recordStream);
                        this.records.add(validity);
                        continue;
                    }
                    // Any of these ids starts the row and cell run. ProofCameraHelper reads the
                    // run and splits it into merged-range holders, the records themselves, and a
                    // MediaPicker that the row block and formula cells share.
                    if (sid == 6 || sid == 253 || sid == 513 || sid == 515 || sid == 516 || sid == 517
                            || sid == 520 || sid == 545 || sid == 566 || sid == 638 || sid == 1212) {
                        if (pendingRows != null) {
                            ErrorFormatter.fail("row/cell records found in the wrong place");
                            throw null;
                        }
                        ProofCameraHelper helper = new ProofCameraHelper(recordStream);
                        MergedCellsTable second = this.mergedRegions;
                        ArrayOwner[] regions = (ArrayOwner[]) helper.holder;
                        for (ArrayOwner rc : regions) {
                            // Each holder's ranges run from startIndex for count entries; count is
                            // narrowed to short first, so a count above 32767 becomes negative and
                            // adds nothing.
                            int count = (short) rc.count;
                            for (int k = 0; k < count; k++) {
                                CellRange range = rc.ranges[rc.startIndex + k];
                                second.ranges.add(range);
                            }
                        }
                        ArrayList recs = (ArrayList) helper.primary;
                        // The helper's records are replayed through a second stream, so the same
                        // peek and next logic sorts them into the row block.
                        RecordStream innerStream = new RecordStream(0, recs);
                        MediaPicker fb = (MediaPicker) helper.secondary;
                        RowRecordsBlock rl = new RowRecordsBlock(fb);
                        while (innerStream.hasNext()) {
                            ChunkSource rec = innerStream.next();
                            short recSid = rec.getSid();
                            // Sid 81 records and unknown records go to miscRecords, while sids 215
                            // and 440 are read and discarded.
                            if (recSid == 81) {
                                rl.miscRecords.add(rec);
                                continue;
                            }
                            if (recSid == 215 || recSid == 440) {
                                // These records are dropped from the row block.
                                continue;
                            }
                            if (recSid == 520) {
                                rl.addRow((RowBounds) rec);
                                continue;
                            }
                            // An unknown record keeps any directly following sid-60 records with
                            // it, in order, so they stay adjacent in miscRecords.
                            if (rec instanceof UnknownRecord) {
                                rl.miscRecords.add(rec);
                                while (innerStream.peekSid() == 60) {
                                    rl.miscRecords.add(innerStream.next());
                                }
                                continue;
                            }
                            CellTable tgt = rl.cells;
                            // A multiple-blank record becomes one BlankCell per column:
                            // firstColumn 2 and lastColumn 4 give width 3, with cells at columns
                            // 2, 3 and 4 taking xfIndexes[0] to xfIndexes[2].
                            if (rec instanceof MulBlankRecord) {
                                MulBlankRecord multi = (MulBlankRecord) rec;
                                int width = multi.lastColumn - multi.firstColumn + 1;
                                for (int j = 0; j < width; j++) {
                                    BlankCell blank = new BlankCell(1);
                                    blank.column = (short) (multi.firstColumn + j);
                                    blank.row = multi.row;
                                    blank.xfIndex = multi.xfIndexes[j];
                                    tgt.add(blank);
                                }
                                continue;
                            }
                            // Whatever is left must be a cell value record; any other type stops
                            // parsing.
                            if (!(rec instanceof CellValueRecord)) {
                                Errors.raise("Unexpected record type (", rec.getClass().getName(), ")");
                                throw null;
                            }
                            CellValueRecord cell = (CellValueRecord) rec;
                            if (cell instanceof FormulaRecord) {
                                FormulaRecord fr = (FormulaRecord) cell;
                                // A StringRecord right after a formula is consumed as its cached
                                // string result; without one, the cell gets null.
                                StringRecord cached = innerStream.peekClass() == StringRecord.class
                                        ? (StringRecord) innerStream.next()
                                        : null;
                                tgt.add(new FormulaCell(fr, cached, fb));
                                continue;
                            }
                            tgt.add(cell);
                        }
                        // The block is added once, at its place in stream order, and is remembered
                        // for the end-of-stream checks.
                        this.records.add(rl);
                        pendingRows = rl;
                        continue;
                    }
                    if (sid == 426) {
                        CustomViewSettings customView = new CustomViewSettings(recordStream);
                        this.records.add(customView);
                        continue;
                    }
                    // The first page-settings record creates the block and adds it to records.
                    // Later ones are merged into the same block by calling addLateRecords until it
                    // returns false.
                    if (PageSettingsBlock.isPageSettingsRecord(sid)) {
                        PageSettingsBlock page = this.pageSettings;
                        if (page == null) {
                            this.pageSettings = new PageSettingsBlock(recordStream);
                            this.records.add(this.pageSettings);
                        } else {
                            while (page.addLateRecords(recordStream)) {
                            }
                        }
                        PageSettingsBlock pss = this.pageSettings;
                        // After each page-settings pass, header/footer records are indexed by
                        // bytes 12 to 27 of their data, and a later record with the same bytes
                        // replaces an earlier one. copyOfRange pads data shorter than 28 bytes
                        // with zeros and throws when the data is shorter than 12 bytes.
                        ArrayList<HeaderFooterRecord> labeledHeaders = new ArrayList<>(pss.headerFooters);
                        HashMap labeledHeaderMap = new HashMap();
                        int hi = 0;
                        int headersCount = labeledHeaders.size();
                        while (hi < headersCount) {
                            HeaderFooterRecord record = labeledHeaders.get(hi);
                            hi++;
                            labeledHeaderMap.put(ByteKey.of(Arrays.copyOfRange(record.data, 12, 28)), record);
                        }
                        // Every CustomViewSettings already in records is visited with the
                        // header/footer map. Each entry of records is cast to SheetPart, so every
                        // element must be one.
                        int ri = 0;
                        int recordCount = this.records.size();
                        while (ri < recordCount) {
                            Object record2 = this.records.get(ri);
                            ri++;
                            SheetPart candidate = (SheetPart) record2;
                            if (candidate instanceof CustomViewSettings) {
                                CustomViewSettings label = (CustomViewSettings) candidate;
                                ExportTask visitor = new ExportTask(pss, labeledHeaderMap, label, 7);
                                label.visitContainedRecords(visitor);
                            }
                        }
                        continue;
                    }
                    // Reads consecutive protection records into their four slots, calling
                    // checkNotSet on each slot before filling it. The first other id returns to
                    // the outer loop without consuming that record.
                    if (sid == 18 || sid == 19 || sid == 99 || sid == 221) {
                        // Consume the whole run of protection records.
                        ProtectionBlock protection = this.protectionRecords;
                        while (true) {
                            switch (recordStream.peekSid()) {
                                case 18:
                                    ProtectionBlock.checkNotSet(protection.protectRecord);
                                    protection.protectRecord = (ProtectRecord) recordStream.next();
                                    break;
                                case 19:
                                    ProtectionBlock.checkNotSet(protection.passwordRecord);
                                    protection.passwordRecord = (PasswordRecord) recordStream.next();
                                    break;
                                case 99:
                                    ProtectionBlock.checkNotSet(protection.objectProtectRecord);
                                    protection.objectProtectRecord = (ObjectProtectRecord) recordStream.next();
                                    break;
                                case 221:
                                    ProtectionBlock.checkNotSet(protection.scenarioProtectRecord);
                                    protection.scenarioProtectRecord = (ScenarioProtectRecord) recordStream.next();
                                    break;
                                default:
                                    continue recordLoop;
                            }
                        }
                    }
                    // Consumes consecutive ArrayOwner records and appends each one's ranges,
                    // starting at startIndex, to the shared merged-range table.
                    if (sid == 229) {
                        MergedCellsTable merged = this.mergedRegions;
                        while (recordStream.peekClass() == ArrayOwner.class) {
                            ArrayOwner container = (ArrayOwner) recordStream.next();
                            int length = (short) container.count;
                            for (int i = 0; i < length; i++) {
                                CellRange range = container.ranges[container.startIndex + i];
                                merged.ranges.add(range);
                            }
                        }
                        continue;
                    }
                    // A nested BOF opens a chart sub-stream, which is read up to its own EOF
                    // record.
                    if (sid == 2057) {
                        BofRecord chartBof = (BofRecord) recordStream.next();
                        ArrayList chartRecords = new ArrayList();
                        PageSettingsBlock chartPage = null;
                        // read until EOF that ends chart
                        while (recordStream.peekClass() != EofRecord.class) {
                            // Only the first page-settings record in a chart builds a block. After
                            // that, only one header/footer record with sid 2204 is accepted, and
                            // anything else stops parsing.
                            if (PageSettingsBlock.isPageSettingsRecord(recordStream.peekSid())) {
                                if (chartPage != null) {
                                    int peek = recordStream.peekSid();
                                    if (peek != 2204) {
                                        CrashLogger.failWithSid(recordStream.peekSid(), "Found more than one PageSettingsBlock in chart sub-stream, had sid: ");
                                        throw null;
                                    }
                                    HeaderFooterRecord hb = (HeaderFooterRecord) recordStream.next();
                                    if (chartPage.headerFooter != null) {
                                        Logger2.fail("This page settings block already has a header/footer record");
                                        throw null;
                                    }
                                    chartPage.headerFooter = hb;
                                } else {
                                    chartPage = new PageSettingsBlock(recordStream);
                                    chartRecords.add(chartPage);
                                }
                            } else {
                                Object chartRec = recordStream.next();
                                chartRecords.add(chartRec);
                            }
                        }
                        // must read EOF for this chart
                        if (!(recordStream.next() instanceof EofRecord)) {
                            Logger2.fail("Bad chart EOF");
                            throw null;
                        }
                        // A chart with nothing between BOF and EOF adds nothing to records.
                        // Otherwise the BOF, each plain record, the contents of each aggregate,
                        // and a shared EofRecord are appended flat through the dispatcher.
                        TaggedDispatcher target = new TaggedDispatcher(8, this.records);
                        if (chartRecords.isEmpty()) {
                            continue;
                        }
                        target.addItem(chartBof);
                        int idx = 0;
                        int total = chartRecords.size();
                        while (idx < total) {
                            Object curRec = chartRecords.get(idx);
                            idx++;
                            SheetPart part = (SheetPart) curRec;
                            if (part instanceof RecordAggregate) {
                                RecordAggregate recWithTarget = (RecordAggregate) part;
                                recWithTarget.visitContainedRecords(target);
                            } else {
                                target.addItem((ChunkSource) part);
                            }
                        }
                        target.addItem(EofRecord.INSTANCE);
                        continue;
                    }
                    // From here each record is taken individually: sids 523 and 94 are dropped,
                    // 2152 and 2151 are kept, and the EOF record is kept and ends the loop.
                    ChunkSource record = recordStream.next();
                    if (sid == 523 || sid == 94) {
                        continue;
                    }
                    if (sid == 2152 || sid == 2151) {
                        this.records.add(record);
                        continue;
                    }
                    if (sid == 10) {
                        // EOF – end of this sheet stream
                        this.records.add(record);
                        break recordLoop;
                    }
                    // Record types the sheet expects at these sids are checked by casting.
                    if (sid == 512) {
                        // Makes sure a column info block precedes the dimensions record, creating
                        // an empty one when no column records came first.
                        if (this.columnInfo == null) {
                            ColumnInfoTable columns = new ColumnInfoTable();
                            this.records.add(columns);
                            this.columnInfo = columns;
                        }
                        this.dimensions = (DimensionsRecord) record;
                        dimensionIndex = this.records.size();
                    } else if (sid == 85) {
                        DefaultColumnWidthRecord defaultColumnWidth = (DefaultColumnWidthRecord) record;
                    } else if (sid == 549) {
                        DefaultRowHeightRecord defaultRowHeight = (DefaultRowHeightRecord) record;
                    } else if (sid == 43) {
                        PrintGridlinesRecord printGridlines = (PrintGridlinesRecord) record;
                    } else if (sid == 42) {
                        PrintHeadersRecord printHeaders = (PrintHeadersRecord) record;
                    } else if (sid == 130) {
                        GridsetRecord gridset = (GridsetRecord) record;
                    } else if (sid == 29) {
                        SelectionRecord selection = (SelectionRecord) record;
                    } else if (sid == 574) {
                        this.window2 = (WindowTwoRecord) record;
                    } else if (sid == 128) {
                        GutsRecord guts = (GutsRecord) record;
                    }
                    this.records.add(record);
                }
                // A sheet without a WINDOW2 record is rejected.
                if (this.window2 == null) {
                    ErrorFormatter.fail("WINDOW2 was not found");
                    throw null;
                }
                DimensionsRecord dims = this.dimensions;
                EventLogger logger = LOGGER;
                // Without a dimensions record, one is built from the row block's row range and the
                // cell table's column range. It is inserted at the index of the first sid-574
                // record, so it sits just before WINDOW2.
                if (dims == null) {
                    if (pendingRows == null) {
                        pendingRows = new RowRecordsBlock();
                    } else {
                        logger.getState().log("DIMENSION record not found even though row/cells present");
                    }
                    ArrayList records = this.records;
                    int size = records.size();
                    dimensionIndex = 0;
                    while (true) {
                        if (dimensionIndex >= size) {
                            dimensionIndex = -1;
                            break;
                        }
                        Object candidate = records.get(dimensionIndex);
                        if (candidate instanceof ChunkSource && ((ChunkSource) candidate).getSid() == 574) {
                            break;
                        }
                        dimensionIndex++;
                    }
                    DimensionsRecord newDim = new DimensionsRecord(1);
                    newDim.firstRow = pendingRows.firstRow;
                    newDim.lastRow = pendingRows.lastRow;
                    CellTable cellBounds = pendingRows.cells;
                    newDim.firstColumn = (short) cellBounds.firstColumn;
                    newDim.lastColumn = (short) cellBounds.lastColumn;
                    this.dimensions = newDim;
                    this.records.add(dimensionIndex, newDim);
                }
                // When dimensions existed but no cells were read, an empty row block is inserted
                // right after the dimensions record.
                if (pendingRows == null) {
                    pendingRows = new RowRecordsBlock();
                    this.records.add(dimensionIndex + 1, pendingRows);
                }
                this.rowBlock = pendingRows;
                // The merged-range and protection blocks are placed into the finished list only at
                // this point.
                RecordInserter.insert(this.records, this.mergedRegions);
                RecordInserter.insert(this.records, this.protectionRecords);
                logger.getState().log("sheet createSheet (existing file) exited");
                return;
            default:
                // Records of an unsupported type are skipped up to and including their EOF record
                // before the exception, which leaves the stream just past that EOF.
                while (recordStream.hasNext() && !(recordStream.next() instanceof EofRecord)) {
                    // skip the rest of this sub-stream
                }
                throw new UnsupportedBofTypeException(substreamType);
        }
    }

    /**
     * Returns the row block's rows one per call, in the order of rows.values(), then null once
     * they are exhausted. The iterator is never reset, and the constructor must have set rowBlock.
     */
    public final RowBounds nextBlock() {
        if (iterator == null) {
            iterator = rowBlock.rows.values().iterator();
        }
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }
}
