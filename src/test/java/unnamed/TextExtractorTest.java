package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TextExtractorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File file(String name, byte[] content) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /** A zip package of (name, text) parts, as docx, odt and xlsx files are. */
    private File zip(String name, String... parts) throws Exception {
        File file = folder.newFile(name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < parts.length; i += 2) {
                out.putNextEntry(new ZipEntry(parts[i]));
                out.write(parts[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static ExtractionResult extract(File file) {
        return TextExtractor.extractText(file, file.getName(), null, false);
    }

    private static List<String> row(String... cells) {
        return Arrays.asList(cells);
    }

    /** An Excel 97 workbook marked as password protected: its Workbook stream is one FILEPASS record. */
    public static byte[] encryptedXls() {
        return xls(new byte[] {0x2F, 0, 0, 0});
    }

    /** An OLE2 compound file (512-byte sectors: FAT, directory, stream) holding this Workbook stream. */
    private static byte[] xls(byte[] workbook) {
        ByteBuffer b = ByteBuffer.allocate(2048).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0, 0xE011CFD0).putInt(4, 0xE11AB1A1).putShort(0x1E, (short) 9).putShort(0x20, (short) 6);
        b.putInt(0x2C, 1).putInt(0x30, 1).putInt(0x38, 0).putInt(0x3C, -2).putInt(0x44, -2).putInt(0x4C, 0);
        b.putInt(512, -3).putInt(516, -2).putInt(520, -2);
        byte[] name = "Workbook".getBytes(StandardCharsets.UTF_16LE);
        b.position(1024 + 128);
        b.put(name);
        b.putShort(1024 + 128 + 0x40, (short) (name.length + 2)).put(1024 + 128 + 0x42, (byte) 2);
        b.putInt(1024 + 128 + 0x74, 2).putInt(1024 + 128 + 0x78, workbook.length);
        b.position(1536);
        b.put(workbook);
        return b.array();
    }

    /** A BIFF8 record: its id, its body's length and the body. */
    private static void record(ByteBuffer out, int sid, int... body) {
        out.putShort((short) sid).putShort((short) body.length);
        for (int value : body) {
            out.put((byte) value);
        }
    }

    @Test
    public void readsTextFromPlainAndOfficeFiles() throws Exception {
        ExtractionResult txt = extract(file("notes.txt",
                new byte[] {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF, 'r', 'o', 'o', 'f', '\n', 'o', 'k'}));
        assertEquals(Arrays.asList(row("roof"), row("ok")), txt.rows);
        assertFalse(txt.encodingFallback);

        ExtractionResult docx = extract(zip("report.docx", "word/document.xml",
                "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                        + "<w:p><w:r><w:t>Roof</w:t></w:r><w:r><w:tab/><w:t>ok</w:t></w:r></w:p>"
                        + "<w:tbl><w:tr><w:tc><w:p><w:r><w:t>A1</w:t></w:r></w:p></w:tc>"
                        + "<w:tc><w:p><w:r><w:t>B1</w:t></w:r></w:p></w:tc></w:tr></w:tbl></w:body></w:document>"));
        assertEquals(1, docx.status);
        assertEquals(Arrays.asList(row("Roof\tok"), row("A1", "B1")), docx.rows);

        String text = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";
        ExtractionResult odt = extract(zip("report.odt", "mimetype", "application/vnd.oasis.opendocument.text",
                "content.xml", "<office:document-content xmlns:office=\"urn:oasis:names:tc:opendocument:xmlns:office:1.0\""
                        + " xmlns:text=\"" + text + "\"><office:body><office:text>"
                        + "<text:h>Title</text:h><text:p>a<text:s text:c=\"2\"/>b</text:p>"
                        + "</office:text></office:body></office:document-content>"));
        assertEquals(Arrays.asList(row("Title"), row("a  b")), odt.rows);

        String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
        ExtractionResult xlsx = extract(zip("sheet.xlsx",
                "xl/workbook.xml", "<workbook xmlns=\"" + ns + "\" xmlns:r=\"http://schemas.openxmlformats.org/"
                        + "officeDocument/2006/relationships\"><sheets><sheet name=\"Costs\" sheetId=\"1\" r:id=\"rId1\"/>"
                        + "</sheets></workbook>",
                "xl/_rels/workbook.xml.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/"
                        + "relationships\"><Relationship Id=\"rId1\" Target=\"worksheets/sheet1.xml\"/></Relationships>",
                "xl/sharedStrings.xml", "<sst xmlns=\"" + ns + "\"><si><t>bolt</t></si><si><r><t>nu</t></r><r><t>t</t></r></si></sst>",
                "xl/worksheets/sheet1.xml", "<worksheet xmlns=\"" + ns + "\"><sheetData>"
                        + "<row r=\"1\"><c r=\"A1\" t=\"s\"><v>0</v></c><c r=\"C1\"><v>2.5</v></c></row>"
                        + "<row r=\"2\"><c r=\"A2\" t=\"s\"><v>1</v></c><c r=\"B2\" t=\"b\"><v>1</v></c></row>"
                        + "</sheetData></worksheet>"));
        assertEquals(Arrays.asList(row("Costs"), row("bolt", "", "2.5"), row("nut", "TRUE")), xlsx.rows);
        assertTrue(xlsx.spreadsheet);

        // An xls sheet whose column records are not in column order (C before A) is read.
        ByteBuffer book = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
        record(book, 0x809, 0, 6, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        record(book, 0x85, 40, 0, 0, 0, 0, 0, 4, 0, 'P', 'a', 'r', 't');
        record(book, 0x0A);
        record(book, 0x809, 0, 6, 16, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        record(book, 0x7D, 2, 0, 2, 0, 0, 9, 15, 0, 0, 0, 0, 0);
        record(book, 0x7D, 0, 0, 0, 0, 0, 9, 15, 0, 0, 0, 0, 0);
        record(book, 0x204, 0, 0, 0, 0, 15, 0, 4, 0, 0, 'b', 'o', 'l', 't');
        record(book, 0x23E, 0xB6, 6, 0, 0, 0, 0);
        record(book, 0x0A);
        ExtractionResult xls = extract(file("parts.xls", xls(Arrays.copyOf(book.array(), book.position()))));
        assertEquals(Arrays.asList(row("Part"), row("bolt")), xls.rows);
    }

    @Test
    public void wideRowsAreCutAndNestedTablesStayInTheirCell() throws Exception {
        StringBuilder line = new StringBuilder("c0");
        for (int i = 1; i <= ExtractionResult.MAX_COLUMNS; i++) {
            line.append(',').append('c').append(i);
        }
        ExtractionResult wide = extract(file("wide.csv", (line + "\n" + line + "\n").getBytes(StandardCharsets.UTF_8)));
        assertEquals(2, wide.rows.size());
        assertEquals(ExtractionResult.MAX_COLUMNS, wide.rows.get(1).size());
        assertTrue(wide.limitReached);

        // A tab stop in the paragraph's properties is no tab character.
        ExtractionResult docx = extract(zip("nested.docx", "word/document.xml",
                "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                        + "<w:p><w:pPr><w:tabs><w:tab w:val=\"left\" w:pos=\"720\"/></w:tabs></w:pPr><w:r><w:t>Roof</w:t></w:r></w:p>"
                        + "<w:tbl><w:tr><w:tc><w:p><w:r><w:t>A1</w:t></w:r></w:p>"
                        + "<w:tbl><w:tr><w:tc><w:p><w:r><w:t>N</w:t></w:r></w:p></w:tc></w:tr></w:tbl></w:tc>"
                        + "<w:tc><w:p><w:r><w:t>B1</w:t></w:r></w:p></w:tc></w:tr></w:tbl></w:body></w:document>"));
        assertEquals(Arrays.asList(row("Roof"), row("A1\nN", "B1")), docx.rows);
    }

    @Test
    public void findsTheCsvDelimiterAndKeepsQuotedFieldsWhole() throws Exception {
        ExtractionResult comma = extract(file("a.csv",
                "name,note\n\"Smith, J\",\"said \"\"hi\"\"\nthen left\"\n".getBytes(StandardCharsets.UTF_8)));
        assertEquals(Arrays.asList(row("name", "note"), row("Smith, J", "said \"hi\"\nthen left")), comma.rows);
        assertFalse(comma.fallback);

        // Semicolons win over the decimal commas inside the values.
        ExtractionResult semicolon = extract(file("b.csv", "a;b;c\n1,5;2,5;3\n".getBytes(StandardCharsets.UTF_8)));
        assertEquals(Arrays.asList(row("a", "b", "c"), row("1,5", "2,5", "3")), semicolon.rows);

        // A file with no delimiter at all, or an unclosed quote, is shown as its text.
        ExtractionResult single = extract(file("c.csv", "one\ntwo\n".getBytes(StandardCharsets.UTF_8)));
        assertTrue(single.fallback);
        assertEquals(Arrays.asList(row("one"), row("two")), single.rows);
        ExtractionResult open = extract(file("d.csv", "a,\"b\nc,d\n".getBytes(StandardCharsets.UTF_8)));
        assertTrue(open.fallback);
        assertEquals(1, open.status);

        // A .tsv always splits at tabs; raw mode shows a csv as plain text lines.
        assertEquals(Arrays.asList(row("x,y", "z")), extract(file("e.tsv", "x,y\tz\n".getBytes(StandardCharsets.UTF_8))).rows);
        File csv = file("f.csv", "a,b\n".getBytes(StandardCharsets.UTF_8));
        assertEquals(Arrays.asList(row("a,b")), TextExtractor.extractText(csv, csv.getName(), null, true).rows);
    }

    @Test
    public void reportsWhyNothingCouldBeShown() throws Exception {
        assertEquals(2, extract(file("empty.txt", new byte[0])).status);
        assertEquals(3, extract(file("blank.txt", " \n ".getBytes(StandardCharsets.UTF_8))).status);
        assertEquals(6, extract(file("binary.txt", new byte[] {'a', 0, 'b'})).status);
        assertEquals(5, extract(file("locked.xls", encryptedXls())).status);
        assertEquals(6, extract(file("broken.docx", "no zip".getBytes(StandardCharsets.UTF_8))).status);
        assertEquals(4, extract(file("clip.mp4", new byte[] {0, 0, 0, 0x18})).status);
        // A docx with entity declarations is not parsed: nothing is extracted.
        assertEquals(3, extract(zip("xxe.docx", "word/document.xml",
                "<!DOCTYPE d [<!ENTITY e SYSTEM \"file:///etc/passwd\">]><d>&e;</d>")).status);
        // Bytes that are not UTF-8 are read as Windows-1252 and flagged.
        ExtractionResult latin = extract(file("latin.txt", new byte[] {'c', 'a', 'f', (byte) 0xE9}));
        assertEquals(Arrays.asList(row("caf\u00e9")), latin.rows);
        assertTrue(latin.encodingFallback);
    }
}
