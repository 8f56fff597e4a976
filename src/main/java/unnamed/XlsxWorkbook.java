package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An Excel 97-2003 (.xls, BIFF8) workbook read for its cell values. The file is an OLE2 compound
 * file whose "Workbook" stream holds the globals (sheet list, shared strings) followed by one
 * record substream per sheet; each worksheet is parsed by SheetParser. Encrypted workbooks are
 * refused with EncryptedDocumentException.
 */
public final class XlsxWorkbook implements AutoCloseable {
    public final SchemaRef schema = new SchemaRef();
    public final ArrayList<SheetData> sheets = new ArrayList<>();

    public XlsxWorkbook(InputStream input) throws IOException {
        byte[] file = readAll(input, ByteArrays.maxSize > 0 ? ByteArrays.maxSize : 8388608);
        CompoundFile compound = new CompoundFile(file);
        byte[] stream = compound.stream("Workbook");
        if (stream == null) {
            if (compound.stream("Book") != null) {
                throw new IOException("Excel 5.0/7.0 (BIFF5) workbooks are not supported");
            }
            throw new IOException("No Workbook stream in the file");
        }
        ArrayList<int[]> sheetStarts = new ArrayList<>();
        readGlobals(stream, sheetStarts);
        for (int i = 0; i < sheetStarts.size(); i++) {
            int[] start = sheetStarts.get(i);
            TextExtractor.checkInterrupted();
            List<ChunkSource> records = readSubstream(stream, start[0]);
            if (records.isEmpty() || !(records.get(0) instanceof BofRecord) || ((BofRecord) records.get(0)).type != 16) {
                continue;
            }
            schema.sheetNames.add(sheetNameList.get(start[1]));
            sheets.add(new SheetData(this, new SheetParser(new RecordStream(0, records))));
        }
    }

    private final ArrayList<String> sheetNameList = new ArrayList<>();

    /** The name of the worksheet at this index of sheets. */
    public String sheetNameAt(int index) {
        return schema.sheetNames.get(index);
    }

    @Override
    public void close() {
        sheets.clear();
    }

    private static byte[] readAll(InputStream input, int limit) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            if (out.size() + read > limit) {
                throw new TextLimitException();
            }
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** Reads the globals substream: BOUNDSHEET entries, the shared strings, encryption. */
    private void readGlobals(byte[] stream, ArrayList<int[]> sheetStarts) throws IOException {
        int position = 0;
        while (position + 4 <= stream.length) {
            int sid = ByteWriter.readUnsignedShort(position, stream);
            int length = ByteWriter.readUnsignedShort(position + 2, stream);
            int body = position + 4;
            if (body + length > stream.length) {
                throw new IOException("Truncated record 0x" + Integer.toHexString(sid));
            }
            position = body + length;
            switch (sid) {
                case 0x2F:
                    throw new EncryptedDocumentException("The workbook is password protected");
                case 0x85: {
                    Reader2 reader = new Reader2(sid, java.util.Arrays.copyOfRange(stream, body, body + length));
                    int offset = reader.readInt();
                    reader.readUShort();
                    int nameLength = reader.readUByte();
                    sheetNameList.add(reader.readUnicodeString(nameLength));
                    sheetStarts.add(new int[] {offset, sheetNameList.size() - 1});
                    break;
                }
                case 0xFC: {
                    ArrayList<byte[]> chunks = new ArrayList<>();
                    chunks.add(java.util.Arrays.copyOfRange(stream, body, body + length));
                    while (position + 4 <= stream.length && ByteWriter.readUnsignedShort(position, stream) == 0x3C) {
                        int next = ByteWriter.readUnsignedShort(position + 2, stream);
                        chunks.add(java.util.Arrays.copyOfRange(stream, position + 4, Math.min(stream.length, position + 4 + next)));
                        position += 4 + next;
                    }
                    readSharedStrings(chunks);
                    break;
                }
                case 0x0A:
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * SST: total and unique counts, then the strings. A string may continue in the next CONTINUE
     * chunk, which restarts with its own options byte (8- or 16-bit characters).
     */
    private void readSharedStrings(ArrayList<byte[]> chunks) {
        int chunk = 0;
        byte[] data = chunks.get(0);
        int position = 8;
        int unique = data.length >= 8 ? ByteWriter.readInt(4, data) : 0;
        MemoryUtil.verifyWithinMaxArraySize(unique, 1000000);
        for (int s = 0; s < unique; s++) {
            if (position >= data.length) {
                if (++chunk >= chunks.size()) {
                    return;
                }
                data = chunks.get(chunk);
                position = 0;
            }
            if (position + 3 > data.length) {
                return;
            }
            int count = ByteWriter.readUnsignedShort(position, data);
            int options = data[position + 2] & 0xFF;
            position += 3;
            int runs = 0;
            int extended = 0;
            if ((options & 0x08) != 0) {
                runs = ByteWriter.readUnsignedShort(position, data);
                position += 2;
            }
            if ((options & 0x04) != 0) {
                extended = ByteWriter.readInt(position, data);
                position += 4;
            }
            boolean wide = (options & 0x01) != 0;
            StringBuilder text = new StringBuilder(Math.min(count, 4096));
            while (text.length() < count) {
                if (position >= data.length) {
                    if (++chunk >= chunks.size()) {
                        break;
                    }
                    data = chunks.get(chunk);
                    wide = data.length > 0 && (data[0] & 0x01) != 0;
                    position = 1;
                    continue;
                }
                if (wide) {
                    if (position + 2 > data.length) {
                        position = data.length;
                        continue;
                    }
                    text.append((char) ByteWriter.readShort(position, data));
                    position += 2;
                } else {
                    text.append((char) (data[position] & 0xFF));
                    position++;
                }
            }
            schema.sharedStrings.add(text.toString());
            // Formatting runs and extended data may also cross into the next chunk.
            int skip = runs * 4 + Math.max(0, extended);
            while (skip > 0) {
                int here = Math.min(skip, data.length - position);
                position += here;
                skip -= here;
                if (skip > 0) {
                    if (++chunk >= chunks.size()) {
                        return;
                    }
                    data = chunks.get(chunk);
                    position = 0;
                }
            }
        }
    }

    /** Parses the records of the substream starting at offset, through its matching EOF. */
    private List<ChunkSource> readSubstream(byte[] stream, int offset) throws IOException {
        ArrayList<ChunkSource> records = new ArrayList<>();
        int position = offset;
        int depth = 0;
        while (position >= 0 && position + 4 <= stream.length) {
            int sid = ByteWriter.readUnsignedShort(position, stream);
            int length = ByteWriter.readUnsignedShort(position + 2, stream);
            int body = position + 4;
            if (body + length > stream.length) {
                throw new IOException("Truncated record 0x" + Integer.toHexString(sid));
            }
            position = body + length;
            byte[] data = java.util.Arrays.copyOfRange(stream, body, body + length);
            createRecords(sid, new Reader2(sid, data), records);
            if (sid == 2057) {
                depth++;
            } else if (sid == 10 && --depth <= 0) {
                break;
            }
        }
        return records;
    }

    /** The record object(s) for one BIFF record; MULRK becomes one number record per column. */
    private void createRecords(int sid, Reader2 reader, List<ChunkSource> out) {
        switch (sid) {
            case 2057:
                out.add(new BofRecord(reader));
                return;
            case 10:
                out.add(EofRecord.INSTANCE);
                return;
            case 512:
                out.add(DimensionsRecord.read(reader));
                return;
            case 520:
                out.add(new RowBounds(reader));
                return;
            case 574:
                out.add(new WindowTwoRecord(reader));
                return;
            case 125:
                out.add(new ColumnInfoRecord(reader));
                return;
            case 229:
                out.add(ArrayOwner.read(reader));
                return;
            case 190:
                out.add(new MulBlankRecord(reader));
                return;
            case 6:
                out.add(new FormulaRecord(reader));
                return;
            case 519: {
                int length = reader.readUShort();
                out.add(new StringRecord(reader.readUnicodeString(length)));
                return;
            }
            case 189: {
                int row = reader.readUShort();
                int column = reader.readUShort();
                while (reader.remaining() >= 8) {
                    CellValueRecord cell = cellHeader(638, row, column++, reader.readShort());
                    cell.number = rkValue(reader.readInt());
                    out.add(cell);
                }
                return;
            }
            case 515: case 638: case 253: case 516: case 214: case 517: case 513: {
                int row = reader.readUShort();
                int column = reader.readUShort();
                short xf = reader.readShort();
                CellValueRecord cell = sid == 513 ? new BlankCell(0) : new CellValueRecord(sid);
                cell.row = row;
                cell.column = (short) column;
                cell.xfIndex = xf;
                if (sid == 515) {
                    cell.number = reader.readDouble();
                } else if (sid == 638) {
                    cell.number = rkValue(reader.readInt());
                } else if (sid == 253) {
                    cell.sstIndex = reader.readInt();
                    cell.text = cell.sstIndex >= 0 && cell.sstIndex < schema.sharedStrings.size()
                            ? schema.sharedStrings.get(cell.sstIndex) : "";
                } else if (sid == 516 || sid == 214) {
                    int length = reader.readUShort();
                    cell.text = reader.readUnicodeString(length);
                } else if (sid == 517) {
                    int value = reader.readUByte();
                    cell.error = reader.readUByte() != 0;
                    if (cell.error) {
                        cell.errorCode = (byte) value;
                    } else {
                        cell.booleanValue = value != 0;
                    }
                }
                out.add(cell);
                return;
            }
            case 18: {
                ProtectRecord protect = new ProtectRecord(0);
                protect.protect = reader.readUShort();
                out.add(protect);
                return;
            }
            case 19:
                out.add(new PasswordRecord(reader.readUShort()));
                return;
            case 99:
                out.add(new ObjectProtectRecord(reader.readUShort()));
                return;
            case 221:
                out.add(new ScenarioProtectRecord(reader.readUShort()));
                return;
            case 2204:
                out.add(new HeaderFooterRecord(reader.readRemainder()));
                return;
            case 85:
                out.add(new DefaultColumnWidthRecord(reader.readRemainder()));
                return;
            case 549:
                out.add(new DefaultRowHeightRecord(reader.readRemainder()));
                return;
            case 43:
                out.add(new PrintGridlinesRecord(reader.readRemainder()));
                return;
            case 42:
                out.add(new PrintHeadersRecord(reader.readRemainder()));
                return;
            case 130:
                out.add(new GridsetRecord(reader.readRemainder()));
                return;
            case 29:
                out.add(new SelectionRecord(reader.readRemainder()));
                return;
            case 128:
                out.add(new GutsRecord(reader.readRemainder()));
                return;
            default: {
                UnknownRecord unknown = new UnknownRecord(0);
                unknown.sid = sid;
                unknown.rawData = reader.readRemainder();
                out.add(unknown);
            }
        }
    }

    private static CellValueRecord cellHeader(int sid, int row, int column, short xf) {
        CellValueRecord cell = new CellValueRecord(sid);
        cell.row = row;
        cell.column = (short) column;
        cell.xfIndex = xf;
        return cell;
    }

    /** RK numbers: bit 1 marks a 30-bit integer, else the high 30 bits of a double; bit 0 divides by 100. */
    static double rkValue(int rk) {
        double value = (rk & 0x02) != 0 ? (double) (rk >> 2)
                : Double.longBitsToDouble(((long) (rk & 0xFFFFFFFC)) << 32);
        return (rk & 0x01) != 0 ? value / 100 : value;
    }

    /** Thrown for workbooks and documents that are encrypted. */
    public static final class EncryptedDocumentException extends IOException {
        public EncryptedDocumentException(String message) {
            super(message);
        }
    }

    /**
     * An OLE2 compound file (the container of .xls and .doc files): a FAT of sector chains, a
     * directory of named streams, and a mini stream for streams under the cutoff size.
     */
    public static final class CompoundFile {
        private final byte[] file;
        private final int sectorSize;
        private final int miniSectorSize;
        private final int miniCutoff;
        private final int[] fat;
        private final int[] miniFat;
        private final HashMap<String, int[]> entries = new HashMap<>();
        private byte[] miniStream = new byte[0];

        public CompoundFile(byte[] file) throws IOException {
            this.file = file;
            if (file.length < 512 || ByteWriter.readInt(0, file) != 0xE011CFD0 || ByteWriter.readInt(4, file) != 0xE11AB1A1) {
                throw new IOException("Not an OLE2 compound file");
            }
            int sectorShift = ByteWriter.readUnsignedShort(0x1E, file);
            int miniShift = ByteWriter.readUnsignedShort(0x20, file);
            if (sectorShift < 7 || sectorShift > 16 || miniShift < 2 || miniShift > sectorShift) {
                throw new IOException("Bad compound file sector size");
            }
            sectorSize = 1 << sectorShift;
            miniSectorSize = 1 << miniShift;
            miniCutoff = ByteWriter.readInt(0x38, file);
            int fatSectors = ByteWriter.readInt(0x2C, file);
            int firstDirectory = ByteWriter.readInt(0x30, file);
            int firstMiniFat = ByteWriter.readInt(0x3C, file);
            int difatSector = ByteWriter.readInt(0x44, file);
            int perSector = sectorSize / 4;
            ArrayList<Integer> fatList = new ArrayList<>();
            for (int i = 0; i < 109 && fatList.size() < fatSectors; i++) {
                fatList.add(ByteWriter.readInt(0x4C + i * 4, file));
            }
            int guard = 0;
            while (fatList.size() < fatSectors && difatSector >= 0 && guard++ < 10000) {
                int base = offsetOf(difatSector);
                for (int i = 0; i < perSector - 1 && fatList.size() < fatSectors; i++) {
                    fatList.add(ByteWriter.readInt(base + i * 4, file));
                }
                difatSector = ByteWriter.readInt(base + (perSector - 1) * 4, file);
            }
            fat = new int[fatList.size() * perSector];
            for (int i = 0; i < fatList.size(); i++) {
                int base = offsetOf(fatList.get(i));
                for (int j = 0; j < perSector; j++) {
                    fat[i * perSector + j] = ByteWriter.readInt(base + j * 4, file);
                }
            }
            byte[] miniFatBytes = firstMiniFat >= 0 ? chain(firstMiniFat, -1) : new byte[0];
            miniFat = new int[miniFatBytes.length / 4];
            for (int i = 0; i < miniFat.length; i++) {
                miniFat[i] = ByteWriter.readInt(i * 4, miniFatBytes);
            }
            byte[] directory = chain(firstDirectory, -1);
            for (int offset = 0; offset + 128 <= directory.length; offset += 128) {
                int nameBytes = ByteWriter.readUnsignedShort(offset + 0x40, directory);
                int type = directory[offset + 0x42];
                if (type == 0 || nameBytes < 2 || nameBytes > 64) {
                    continue;
                }
                String name = new String(directory, offset, nameBytes - 2, StandardCharsets.UTF_16LE);
                int start = ByteWriter.readInt(offset + 0x74, directory);
                int size = ByteWriter.readInt(offset + 0x78, directory);
                if (type == 5) {
                    miniStream = start >= 0 ? chain(start, size) : new byte[0];
                } else if (type == 2 && !entries.containsKey(name)) {
                    entries.put(name, new int[] {start, size});
                }
            }
        }

        /** The named stream's bytes, or null when there is no such stream. */
        public byte[] stream(String name) throws IOException {
            int[] entry = entries.get(name);
            if (entry == null) {
                return null;
            }
            if (entry[1] < 0) {
                throw new IOException("Stream too large");
            }
            return entry[1] < miniCutoff ? miniChain(entry[0], entry[1]) : chain(entry[0], entry[1]);
        }

        private int offsetOf(int sector) throws IOException {
            long offset = (long) (sector + 1) * sectorSize;
            if (sector < 0 || offset + sectorSize > file.length) {
                throw new IOException("Sector " + sector + " outside the file");
            }
            return (int) offset;
        }

        /** Follows a FAT chain; size -1 reads the whole chain. */
        private byte[] chain(int start, int size) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int sector = start;
            int steps = 0;
            while (sector >= 0 && (size < 0 || out.size() < size)) {
                if (++steps > fat.length + 1) {
                    throw new IOException("Loop in compound file chain");
                }
                out.write(file, offsetOf(sector), sectorSize);
                sector = sector < fat.length ? fat[sector] : -2;
            }
            byte[] bytes = out.toByteArray();
            return size >= 0 && bytes.length > size ? java.util.Arrays.copyOf(bytes, size) : bytes;
        }

        private byte[] miniChain(int start, int size) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int sector = start;
            int steps = 0;
            while (sector >= 0 && out.size() < size) {
                int offset = sector * miniSectorSize;
                if (++steps > miniFat.length + 1 || offset + miniSectorSize > miniStream.length) {
                    throw new IOException("Bad mini stream chain");
                }
                out.write(miniStream, offset, miniSectorSize);
                sector = sector < miniFat.length ? miniFat[sector] : -2;
            }
            return java.util.Arrays.copyOf(out.toByteArray(), size);
        }
    }
}
