package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class TextExtractor2 {
   public static void extractText(File file, String mimeType, ExtractionResult result) {
      try {
         ByteArrays.maxSize = 8388608;
         if (mimeType.equals("application/msword")) {
            try (FileInputStream stream = new FileInputStream(file); WordDocument document = new WordDocument(stream)) {
               TextRunList runs = document.textRuns();

               for (int runIndex = 0; runIndex < runs.size(); runIndex++) {
                  ExtractionResult.tick();
                  TextRun run = runs.get(runIndex);
                  if (run.props.inTable) {
                     TableNodeBuilder table = runs.tableOf(run);
                     result.found = true;

                     int rowIndex = 0;
                     while (true) {
                        table.buildTables();
                        if (rowIndex >= table.tables.size()) {
                           break;
                        }
                        table.buildTables();
                        TableRow row = (TableRow) table.tables.get(rowIndex);
                        ArrayList cells = new ArrayList();

                        int cellIndex = 0;
                        while (true) {
                           row.ensure();
                           if (cellIndex >= row.cells.length) {
                              break;
                           }
                           ExtractionResult.tick();
                           row.ensure();
                           TextRunList cell = row.cells[cellIndex];
                           cells.add(
                              cell.text
                                 .substring(cell.start, cell.end)
                                 .replace('\r', '\n')
                                 .replace(String.valueOf('\u0007'), "")
                                 .replace(String.valueOf('\u0001'), "")
                                 .replace(String.valueOf('\u0002'), "")
                           );
                           cellIndex++;
                        }

                        if (!result.addRow(cells)) {
                           return;
                        }
                        rowIndex++;
                     }

                     int tableEnd = table.end;

                     // Skip the runs that lie inside the table just emitted.
                     while (runIndex + 1 < runs.size() && runs.get(runIndex + 1).start < tableEnd) {
                        runIndex++;
                     }
                  } else if (!result.addText(
                     run.text.substring(run.start, run.end).replace('\r', '\n').replace(String.valueOf('\u0007'), "").replace(String.valueOf('\u0001'), "").replace(String.valueOf('\u0002'), "")
                  )) {
                     return;
                  }
               }
            }
         } else {
            result.found = true;

            try (FileInputStream stream = new FileInputStream(file); XlsxWorkbook workbook = new XlsxWorkbook(stream)) {
               ArrayList<SheetData> sheets = workbook.sheets;

               for (SheetData sheet : sheets) {
                  if (!result.addText(sheet.workbook.sheetNameAt(sheet.workbook.sheets.indexOf(sheet)))) {
                     return;
                  }

                  for (RowData row : (Iterable<RowData>) sheet) {
                     ExtractionResult.tick();
                     ArrayList cells = new ArrayList();
                     RowBounds bounds = row.bounds;
                     int lastCell = bounds.first | bounds.last;
                     if (lastCell == 0) {
                        lastCell = -1;
                     } else {
                        lastCell = bounds.last;
                     }

                     int cellCount = Math.max(0, (short)lastCell);
                     if (cellCount > 64) {
                        result.limitReached = true;
                     }

                     for (short cellIndex = 0; cellIndex < Math.min(cellCount, 64); cellIndex++) {
                        Cell cell = row.getCell(cellIndex);
                        String text = cellText(cell);
                        cells.add(text);
                     }

                     if (!result.addRow(cells)) {
                        return;
                     }
                  }
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static void parseDelimited(String text, boolean tabSeparated, ExtractionResult result) {
      try {
         char delimiter = '\t';
         int bestScore = -1;
         if (!tabSeparated) {
            char[] candidates = new char[]{',', ';', '\t'};

            for (char candidate : candidates) {
               int score = -1;

               try {
                  CsvFormatBuilder formatBuilder = CsvFormat.DEFAULT.toBuilder();
                  formatBuilder.setDelimiter(candidate);
                  formatBuilder.trimFields = false;
                  formatBuilder.skipEmptyLines = false;
                  CsvFormat format = new CsvFormat(formatBuilder);
                  StringReader stringReader = new StringReader(text);
                  CsvReaderBuilder readerBuilder = new CsvReaderBuilder();
                  readerBuilder.origin = new ReaderOrigin(2, stringReader);
                  readerBuilder.format = new CsvFormat(format.toBuilder());
                  ReaderOrigin origin = readerBuilder.origin;
                  if (origin == null) {
                     throw new IllegalStateException("origin == null");
                  }
                  Reader source = origin.getReader(readerBuilder.charset);
                  CsvFormat builtFormat = (CsvFormat) readerBuilder.format;
                  CsvFormat parserFormat = builtFormat != null ? builtFormat : CsvFormat.DEFAULT;
                  Charset charset = readerBuilder.charset;

                  try (CsvReader reader = new CsvReader(source, parserFormat, 1L, charset)) {
                     HashMap<Integer, Integer> fieldCounts = new HashMap<>();
                     int recordCount = 0;
                     CsvRecordIterator records = reader.records;

                     // Sample the first 32 records and count how often each field count occurs.
                     while (records.hasNext()) {
                        CsvRecord record = (CsvRecord) records.next();
                        TextExtractor.checkInterrupted();
                        if (record.values.length > 1) {
                           fieldCounts.put(record.values.length, fieldCounts.getOrDefault(record.values.length, 0) + 1);
                        }

                        if (++recordCount >= 32) {
                           break;
                        }
                     }

                     score = 0;
                     for (Map.Entry<Integer, Integer> entry : fieldCounts.entrySet()) {
                        score = Math.max(
                           score, Math.min(64, entry.getKey()) + 100 * entry.getValue()
                        );
                     }
                  }
               } catch (IOException | UncheckedIOException | IllegalArgumentException e) {
                  score = -1;
               }

               if (score > bestScore) {
                  bestScore = score;
                  delimiter = candidate;
               }
            }
         }

         if (!tabSeparated && bestScore <= 0) {
            result.fallback = !text.isEmpty();
            result.addText(text);
         } else {
            try {
               CsvFormatBuilder formatBuilder = CsvFormat.DEFAULT.toBuilder();
               formatBuilder.setDelimiter(delimiter);
               formatBuilder.trimFields = false;
               formatBuilder.skipEmptyLines = false;
               CsvFormat format = new CsvFormat(formatBuilder);
               StringReader stringReader = new StringReader(text);
               CsvReaderBuilder readerBuilder = new CsvReaderBuilder();
               readerBuilder.origin = new ReaderOrigin(2, stringReader);
               readerBuilder.format = new CsvFormat(format.toBuilder());
               ReaderOrigin origin = readerBuilder.origin;
               if (origin == null) {
                  throw new IllegalStateException("origin == null");
               }
               Reader source = origin.getReader(readerBuilder.charset);
               CsvFormat builtFormat = (CsvFormat) readerBuilder.format;
               CsvFormat parserFormat = builtFormat != null ? builtFormat : CsvFormat.DEFAULT;
               Charset charset = readerBuilder.charset;

               try (CsvReader reader = new CsvReader(source, parserFormat, 1L, charset)) {
                  result.found = true;
                  CsvRecordIterator records = reader.records;

                  while (records.hasNext()) {
                     CsvRecord record = (CsvRecord) records.next();
                     ExtractionResult.tick();
                     ArrayList fields = new ArrayList();

                     for (String field : (Iterable<String>) record) {
                        fields.add(field);
                     }

                     if (!result.addRow(fields)) {
                        return;
                     }
                  }
               }
            } catch (UncheckedIOException | IllegalArgumentException e) {
               result.rows.clear();
               result.columnCount = 0;
               result.sampleCount = 0;
               result.state = 1;
               result.found = false;
               result.fallback = true;
               result.addText(text);
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static String cellText(Cell cell) {
      if (cell == null) {
         return "";
      } else {
         int cellType = cell.type;
         if (cellType == 4) {
            if (cellType != 4) {
               Logger2.warn("Only formula cells have cached results");
               return null;
            }

            cellType = ((FormulaCell)cell.content).cache.resultType();
         }

         int kind = BitFormatter.kindOf(cellType);
         switch (kind) {
            case 1:
               double number = cell.number();
               return NumberFormatter.format(number);
            case 2:
               return cell.formula().cache.text;
            case 3:
            case 4:
            default:
               return "";
            case 5:
               boolean value = cell.bool();
               return Boolean.toString(value);
            case 6:
               byte errorCode = cell.errorCode();
               return "#ERROR(" + errorCode + ")";
         }
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
