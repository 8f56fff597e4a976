/*
 * Extracts plain text from a file into an ExtractionResult, choosing a path by detected MIME type.
 * Text-like types, or any file when html is set, are read up to 1 MiB and decoded. Legacy binary
 * office formats, OOXML word and spreadsheet files, OpenDocument text and RTF go to dedicated
 * parsers, and any other type gets status 4. The parsers append through result.append and share
 * its truncated, encodingFallback and status fields. Read and parse loops call checkInterrupted,
 * so a thread interrupt surfaces as a CancellationException, which extractText rethrows while
 * turning other failures into status codes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public abstract class TextExtractor {

	public static ExtractionResult extractText(File file, String mimeType, String extension, boolean html) {
		ExtractionResult result = new ExtractionResult();
		ArrayList<String> out = result.parts;
		try {
			mimeType = AttachmentIntents.detectMimeType(file, mimeType, extension);
			if (html || mimeType.equals("text/plain") || mimeType.equals("text/markdown")
					|| mimeType.equals("text/csv") || mimeType.equals("text/tab-separated-values")) {
				byte[] bytes;
				try (InputStream input = new FileInputStream(file)) {
					// At most 1,048,576 bytes are read, and comparing the file length with the
					// bytes read flags truncation: for example, a 1.5 MiB file gives truncated =
					// true.
					bytes = readBytes(input, 1048576);
				}
				result.truncated = file.length() > bytes.length;
				String txt = decodeText(bytes, result);
				// A NUL character after decoding marks binary content; this IOException reaches
				// the generic catch and sets status 6.
				if (txt.indexOf(0) >= 0) throw new IOException("Not a plain text document");
				if (!html && (mimeType.equals("text/csv") || mimeType.equals("text/tab-separated-values"))) {
					TextExtractor2.parseDelimited(txt, mimeType.equals("text/tab-separated-values"), result);
				} else {
					result.append(txt);
				}
				boolean empty = txt.isEmpty();
				// If the status is still 1 and nothing was appended, it becomes 2 for an empty
				// file and 3 otherwise.
				if (result.status == 1 && out.isEmpty()) {
					result.status = empty ? 2 : 3;
					return result;
				}
				return result;
			}
			long length = file.length();
			// Non-text formats larger than 8,388,608 bytes are refused with status 7 before any
			// parsing.
			if (length > 8388608) {
				result.status = 7;
				return result;
			}
			if (mimeType.equals("application/msword") || mimeType.equals("application/vnd.ms-excel")) {
				result.parsed = true;
				TextExtractor2.extractText(file, mimeType, result);
			} else if (mimeType.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
				result.parsed = true;
				try (ZipArchive zip = new ZipArchive(file)) {
					// The body is read from word/document.xml here; the OpenDocument branch reads
					// content.xml, with the handler flag set to true.
					parseXml(zip.readEntry("word/document.xml"), new WordXmlHandler(result, false));
				}
			} else if (mimeType.equals("application/vnd.oasis.opendocument.text")) {
				result.parsed = true;
				try (ZipArchive zip = new ZipArchive(file)) {
					parseXml(zip.readEntry("content.xml"), new WordXmlHandler(result, true));
				}
			} else if (mimeType.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
				result.parsed = true;
				parseSpreadsheet(file, result);
			} else if (mimeType.equals("application/rtf") || mimeType.equals("text/rtf")) {
				result.parsed = true;
				// Truncation is judged from the file length because only the first 1 MiB is handed
				// to parseRtf.
				result.truncated = length > 1048576;
				byte[] bytes;
				try (InputStream input = new FileInputStream(file)) {
					bytes = readBytes(input, 1048576);
				}
				parseRtf(bytes, result);
			} else {
				result.status = 4;
				return result;
			}
			if (result.status == 1 && out.isEmpty()) {
				result.status = 3;
				return result;
			}
		}
		catch (CancellationException e) {throw e;}
		catch (RtfDepthException | ParseException | TextLimitException e) {
			// Depth, parse and text-limit exceptions keep whatever text was gathered; only an
			// empty result becomes status 7.
			result.truncated = true;
			if (out.isEmpty()) result.status = 7;
		}
		catch (Exception e) {
			// Any other exception maps to 5 when its class's simple name contains encrypt, and to
			// 6 otherwise.
			result.status = e.getClass().getSimpleName().toLowerCase(Locale.ROOT).contains("encrypt") ? 5 : 6;
		}
		catch (LinkageError e) {
			result.status = 6;
		}
		return result;
	}

	public static void checkInterrupted() {if (Thread.currentThread().isInterrupted()) {throw new CancellationException();}}

	public static void parseXml(byte[] xml, XmlDepthLimitHandler handler) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setEntityResolver(new NoopEntityResolver(0));
		// ISO-8859-1 maps each byte to one char, and removing NULs lets the probe catch the
		// markers in UTF-16 content too, e.g. '<\0!\0D\0' becomes '<!D'.
		String probe = new String(xml, StandardCharsets.ISO_8859_1).replace("\0", "");
		if (probe.contains("<!DOCTYPE") || probe.contains("<!ENTITY")) {
			Log2.warn("Document entities disabled"); return;
		}
		reader.setContentHandler(handler);
		reader.parse(new InputSource(new ByteArrayInputStream(xml)));
	}

	public static byte[] readBytes(InputStream input, int maxLength) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Each read is capped by the remaining budget, so the output never exceeds maxLength; with
		// maxLength 10000, the second read asks for 10000 - 8192 = 1808 bytes.
		while (out.size() < maxLength) {
			int toRead = Math.min(buffer.length, maxLength - out.size());
			int read = input.read(buffer, 0, toRead);
			if (read == -1) break;
			checkInterrupted(); out.write(buffer, 0, read);
		}
		return out.toByteArray();
	}

	public static String decodeText(byte[] bytes, ExtractionResult result) {
		Charset charset = StandardCharsets.UTF_8;
		int offset = 0;
		// Byte-order marks choose the charset and are skipped: EF BB BF keeps UTF-8 with offset 3,
		// FF FE means UTF-16LE and FE FF means UTF-16BE, both with offset 2, and no mark means
		// UTF-8.
		if (bytes.length >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) offset = 3;
		else if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE) {
			charset = StandardCharsets.UTF_16LE; offset = 2;
		} else if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF) {
			charset = StandardCharsets.UTF_16BE; offset = 2;
		}
		try {
			return charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(bytes, offset, bytes.length - offset)).toString();
		} catch (CharacterCodingException e) {
			// Truncated input may end in the middle of a sequence, so the same charset is decoded
			// with replacement instead of switching to windows-1252.
			if (result.truncated) return charset.decode(ByteBuffer.wrap(bytes, offset, bytes.length - offset)).toString();
			result.encodingFallback = true;
			return Charset.forName("windows-1252").decode(ByteBuffer.wrap(bytes, offset, bytes.length - offset)).toString();
		}
	}

	public static void parseSpreadsheet(File file, ExtractionResult result) throws Exception {
		result.spreadsheet = true;
		try (ZipArchive zip = new ZipArchive(file)) {
			ArrayList<String> sharedTable = new ArrayList<String>();
			// Shared strings are optional, but the relations and workbook parts are read
			// unconditionally.
			if (zip.zipFile.getEntry("xl/sharedStrings.xml") != null) {
				parseXml(zip.readEntry("xl/sharedStrings.xml"), new SharedStringsHandler(sharedTable));
			}
			HashMap<String, String> relations = new HashMap<String, String>();
			parseXml(zip.readEntry("xl/_rels/workbook.xml.rels"), new XmlPartHandler(0, relations));
			ArrayList<String[]> sheets = new ArrayList<String[]>();
			parseXml(zip.readEntry("xl/workbook.xml"), new XmlPartHandler(1, sheets));
			for (String[] sheet : sheets) {
				// Each sheet name is appended before its cells; a false return from append stops
				// all further sheets.
				checkInterrupted(); if (!result.append(sheet[0])) break;
				String target = relations.get(sheet[1]);
				// Targets containing parent steps, colons or backslashes are rejected before being
				// mapped into the archive.
				if (target == null || target.contains("..") || target.contains(":") || target.contains("\\"))
					throw new IOException("Invalid sheet part");
				// Absolute targets drop the leading slash and relative ones resolve under xl/, so
				// worksheets/sheet1.xml becomes xl/worksheets/sheet1.xml.
				String part = target.startsWith("/") ? target.substring(1) : "xl/" + target;
				parseXml(zip.readEntry(part), new SheetContentHandler(result, sharedTable));
			}
		}
	}

	public static void parseRtf(byte[] bytes, ExtractionResult result) throws Exception {
		String rtf = new String(bytes, StandardCharsets.ISO_8859_1);
		if (!rtf.startsWith("{\\rtf")) {
			Log2.warn("Invalid RTF"); return;
		}
		StringBuilder text = new StringBuilder();
		// Each push saves the ignore flag and unicodeSkip so that the closing brace restores them.
		ArrayDeque<int[]> stack = new ArrayDeque<int[]>();
		boolean ignore = false;
		int unicodeSkip = 1;
		int skipChars = 0;
		for (int i = 0; i < rtf.length(); i++) {
			// Output is capped at 262,144 chars; reaching the cap marks truncation and stops
			// scanning.
			if (text.length() >= 262144) {
				result.truncated = true; break;
			}
			checkInterrupted();
			char ch = rtf.charAt(i);
			if (ch == '{') {
				// Once 129 groups are open, a further brace throws RtfDepthException, which
				// extractText treats as truncation.
				if (stack.size() > 128) throw new RtfDepthException();
				stack.push(new int[] {ignore ? 1 : 0, unicodeSkip});
			} else if (ch == '}') {
				if (stack.isEmpty()) {
					Log2.warn("Unbalanced RTF"); return;
				}
				int[] parent = stack.pop();
				ignore = parent[0] != 0; unicodeSkip = parent[1];
			} else if (ch == '\\') {
				if (i + 1 >= rtf.length()) break;
				char next = rtf.charAt(i + 1);
				if (next == '\'') {
					if (i + 3 >= rtf.length()) {
						Log2.warn("RTF escape"); return;
					}
					// \'hh yields one byte from two hex digits, decoded as windows-1252, so \'e9
					// appends é; while skipChars is positive, it instead uses up one pending
					// unicode fallback char.
					int value = Integer.parseInt(rtf.substring(i + 2, i + 4), 16);
					if (skipChars > 0) skipChars--;
					else if (!ignore) text.append(new String(new byte[] {(byte) value}, Charset.forName("windows-1252")));
					i += 3; continue;
				}
				if (next == '*') {
					// \* marks the rest of the current group as ignorable; the saved state undoes
					// this at the closing brace.
					ignore = true; i++; continue;
				}
				// Control symbols such as \{ or \\ emit the next char literally, and \~ becomes a
				// space.
				if (!Character.isLetter(next)) {
					if (skipChars > 0) skipChars--;
					else if (!ignore) text.append(next == '~' ? ' ' : next);
					i++; continue;
				}
				int start = i + 1, end = start;
				while (end < rtf.length() && Character.isLetter(rtf.charAt(end))) end++;
				String word = rtf.substring(start, end);
				// optional signed numeric parameter after the control word
				int pStart = start + word.length();
				int pEnd = pStart;
				if (pEnd < rtf.length() && rtf.charAt(pEnd) == '-') pEnd++;
				while (pEnd < rtf.length() && Character.isDigit(rtf.charAt(pEnd))) pEnd++;
				String param = rtf.substring(pStart, pEnd);
				int num = param.isEmpty() ? 0 : Integer.parseInt(param);
				// One space after a control word is its delimiter and is consumed; otherwise i
				// stops on the last parameter char so that the loop's i++ reaches the next token.
				// For \par Hello, i lands on the space and text resumes at H.
				i = (pEnd < rtf.length() && rtf.charAt(pEnd) == ' ') ? pEnd : pEnd - 1;
				if (Arrays.asList("fonttbl", "colortbl", "stylesheet", "info", "pict", "object",
						"header", "footer", "filetbl", "fldinst").contains(word)) {
					ignore = true;
				} else if (word.equals("bin")) {
					if (num < 0 || i + num >= rtf.length()) {
						Log2.warn("RTF binary bounds"); return;
					}
					i += num;
				} else if (word.equals("ansicpg") && num != 1252) {
					result.encodingFallback = true;
				} else if (word.equals("uc")) {
					if (num < 0 || num > 16) {
						Log2.warn("RTF unicode fallback"); return;
					}
					unicodeSkip = num;
				} else if (!ignore) {
					if (word.equals("par") || word.equals("line") || word.equals("row") || word.equals("tab") || word.equals("cell")) {
						text.append(word.equals("par") || word.equals("line") || word.equals("row") ? '\n' : '\t');
					} else if (word.equals("u")) {
						text.append((char) num);
						skipChars = unicodeSkip;
					}
				}
			} else if (ch == '\r' || ch == '\n') {
				// RTF source newlines are not text unless emitted by control words
			} else if (skipChars > 0) {
				skipChars--;
			} else if (!ignore) {
				text.append(ch);
			}
		}
		// The cap can be reached on the final char without the in-loop check running, so it is
		// tested again here.
		result.truncated |= text.length() >= 262144;
		// Unclosed groups discard all text unless the output was truncated, since a cut-off
		// document is expected to leave groups open.
		if (!stack.isEmpty() && !result.truncated) {
			Log2.warn("Unclosed RTF group"); return;
		}
		result.append(text.toString());
	}
}
