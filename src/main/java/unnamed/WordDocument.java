package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A Word 97-2003 (.doc) document read for its main text. The text comes from the piece table
 * (CLX) in the table stream; paragraph table marks come from the paragraph property pages
 * (PAPX FKPs). Encrypted documents are refused with EncryptedDocumentException.
 */
public final class WordDocument implements AutoCloseable {
    public final String text;
    public final ArrayList<TextRun> paragraphs = new ArrayList<>();
    private final byte[] word;
    private final int[] pieceStarts;
    private final int[] pieceFcs;
    private final boolean[] pieceCompressed;
    private final int[] binFcs;
    private final int[] binPages;

    public WordDocument(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        int limit = ByteArrays.maxSize > 0 ? ByteArrays.maxSize : 8388608;
        while ((read = input.read(buffer)) != -1) {
            if (out.size() + read > limit) {
                throw new TextLimitException();
            }
            out.write(buffer, 0, read);
        }
        XlsxWorkbook.CompoundFile compound = new XlsxWorkbook.CompoundFile(out.toByteArray());
        word = compound.stream("WordDocument");
        if (word == null || word.length < 0x1AA || ByteWriter.readUnsignedShort(0, word) != 0xA5EC) {
            throw new IOException("Not a Word 97-2003 document");
        }
        int flags = ByteWriter.readUnsignedShort(0x0A, word);
        if ((flags & 0x0100) != 0) {
            throw new XlsxWorkbook.EncryptedDocumentException("The document is password protected");
        }
        byte[] table = compound.stream((flags & 0x0200) != 0 ? "1Table" : "0Table");
        if (table == null) {
            throw new IOException("Missing table stream");
        }
        int ccpText = ByteWriter.readInt(76, word);
        int fcClx = ByteWriter.readInt(0x1A2, word);
        int lcbClx = ByteWriter.readInt(0x1A6, word);
        int fcBte = ByteWriter.readInt(0x102, word);
        int lcbBte = ByteWriter.readInt(0x106, word);
        if (fcClx < 0 || lcbClx <= 0 || fcClx + lcbClx > table.length) {
            throw new IOException("Missing piece table");
        }

        // CLX: skip the property groups (type 1), then read the piece descriptors (type 2).
        int position = fcClx;
        int end = fcClx + lcbClx;
        while (position < end && table[position] == 1) {
            position += 3 + ByteWriter.readUnsignedShort(position + 1, table);
        }
        if (position >= end || table[position] != 2) {
            throw new IOException("Bad piece table");
        }
        int lcb = ByteWriter.readInt(position + 1, table);
        int plc = position + 5;
        int pieces = (lcb - 4) / 12;
        if (pieces <= 0 || plc + lcb > table.length) {
            throw new IOException("Bad piece table");
        }
        MemoryUtil.verifyWithinMaxArraySize(pieces, 100000);
        pieceStarts = new int[pieces + 1];
        pieceFcs = new int[pieces];
        pieceCompressed = new boolean[pieces];
        for (int i = 0; i <= pieces; i++) {
            pieceStarts[i] = ByteWriter.readInt(plc + i * 4, table);
        }
        StringBuilder all = new StringBuilder();
        Charset cp1252 = Charset.forName("windows-1252");
        for (int i = 0; i < pieces && all.length() < ccpText; i++) {
            int fc = ByteWriter.readInt(plc + (pieces + 1) * 4 + i * 8 + 2, table);
            boolean compressed = (fc & 0x40000000) != 0;
            pieceCompressed[i] = compressed;
            pieceFcs[i] = compressed ? (fc & ~0x40000000) / 2 : fc;
            int chars = Math.min(pieceStarts[i + 1] - pieceStarts[i], ccpText - all.length());
            int bytes = compressed ? chars : chars * 2;
            if (chars < 0 || pieceFcs[i] < 0 || pieceFcs[i] + bytes > word.length) {
                throw new IOException("Piece outside the document stream");
            }
            all.append(compressed ? new String(word, pieceFcs[i], bytes, cp1252)
                    : new String(word, pieceFcs[i], bytes, StandardCharsets.UTF_16LE));
            TextExtractor.checkInterrupted();
        }
        text = all.toString();

        int bins = lcbBte >= 12 && fcBte >= 0 && fcBte + lcbBte <= table.length ? (lcbBte - 4) / 8 : 0;
        binFcs = new int[bins + 1];
        binPages = new int[bins];
        for (int i = 0; i <= bins && bins > 0; i++) {
            binFcs[i] = ByteWriter.readInt(fcBte + i * 4, table);
        }
        for (int i = 0; i < bins; i++) {
            binPages[i] = ByteWriter.readInt(fcBte + (bins + 1) * 4 + i * 4, table) & 0x3FFFFF;
        }

        // Paragraphs end at a paragraph mark (CR) or a cell mark (U+0007).
        int paragraphStart = 0;
        for (int cp = 0; cp < text.length(); cp++) {
            char c = text.charAt(cp);
            if (c == '\r' || c == '\u0007' || cp == text.length() - 1) {
                addParagraph(paragraphStart, cp + 1);
                paragraphStart = cp + 1;
            }
        }
    }

    /** The document's main text as one range over all paragraphs. */
    public TextRunList textRuns() {
        return new DocumentRange(text, paragraphs);
    }

    /** Nothing stays open: the file is read into memory by the constructor. */
    @Override
    public void close() {
        paragraphs.clear();
    }

    private void addParagraph(int start, int end) throws IOException {
        byte[] grpprl = paragraphProperties(fcOf(end - 1));
        TextRunProperties props = new TextRunProperties();
        TextRunProperties rowEnd = new TextRunProperties();
        if (grpprl != null) {
            int position = 2;
            while (position + 2 <= grpprl.length) {
                Sprm sprm = new Sprm(position, grpprl);
                if (sprm.index >= grpprl.length) {
                    break;
                }
                switch (sprm.code) {
                    case 0x2416:
                        props.inTable = sprm.getOperand() != 0;
                        break;
                    case 0x2417:
                        rowEnd.hidden = sprm.getOperand() != 0;
                        break;
                    case 0x244C:
                        rowEnd.inTable = sprm.getOperand() != 0;
                        break;
                    case 0x6649:
                        props.tableDepth = sprm.getOperand();
                        break;
                    default:
                        break;
                }
                position += sprm.size;
            }
        }
        if (props.inTable && props.tableDepth <= 0) {
            props.tableDepth = 1;
        }
        rowEnd.tableDepth = props.tableDepth;
        TextRun paragraph = new TextRun(start, end, text, props, rowEnd, grpprl == null ? null : new SprmBuffer(grpprl, 2));
        paragraph.paragraphs = paragraphs;
        paragraphs.add(paragraph);
    }

    /** The file offset of a character, through the piece table. */
    private int fcOf(int cp) {
        for (int i = 0; i < pieceFcs.length; i++) {
            if (cp >= pieceStarts[i] && cp < pieceStarts[i + 1]) {
                return pieceFcs[i] + (cp - pieceStarts[i]) * (pieceCompressed[i] ? 1 : 2);
            }
        }
        return -1;
    }

    /** The paragraph property bytes (style index, then sprms) for a file offset, or null. */
    private byte[] paragraphProperties(int fc) throws IOException {
        for (int i = 0; i < binPages.length; i++) {
            if (fc < binFcs[i] || fc >= binFcs[i + 1]) {
                continue;
            }
            int page = binPages[i] * 512;
            if (page < 0 || page + 512 > word.length) {
                throw new IOException("Paragraph properties outside the document stream");
            }
            int runs = word[page + 511] & 0xFF;
            for (int j = 0; j < runs; j++) {
                int from = ByteWriter.readInt(page + j * 4, word);
                int to = ByteWriter.readInt(page + (j + 1) * 4, word);
                if (fc < from || fc >= to) {
                    continue;
                }
                int bOffset = word[page + (runs + 1) * 4 + j * 13] & 0xFF;
                if (bOffset == 0) {
                    return null;
                }
                int papx = page + bOffset * 2;
                int cb = word[papx] & 0xFF;
                int length;
                int startAt;
                if (cb == 0) {
                    length = (word[papx + 1] & 0xFF) * 2;
                    startAt = papx + 2;
                } else {
                    length = cb * 2 - 1;
                    startAt = papx + 1;
                }
                return Arrays.copyOfRange(word, startAt, Math.min(page + 511, startAt + length));
            }
            return null;
        }
        return null;
    }

    /** The root range, which sees every paragraph. */
    private static final class DocumentRange extends TextRunList {
        DocumentRange(String text, ArrayList<TextRun> paragraphs) {
            super(0, text.length(), text, paragraphs);
        }
    }
}
