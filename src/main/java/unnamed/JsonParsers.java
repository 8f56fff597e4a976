/*
 * Turns JSON text into a JsonTree. parse wraps the string in a token reader. parseReader reads one
 * tree while the reader's mode is changed for the duration of the read. parse then checks that all
 * input was consumed and maps low-level errors to syntax or I/O failures.
 */
package unnamed;

import java.io.IOException;
import java.io.StringReader;

public abstract class JsonParsers {

   public static JsonTree parseReader(JsonTokenReader reader) {
      int originalMode = reader.mode;
      // Mode 2 is lowered to 1 only for this read. The original mode is put back on both the
      // success and the failure paths.
      if(originalMode == 2) {
         reader.mode = 1;
      }

      JsonTree parsed;
      try {
         try {
            parsed = JsonStreams.readTree(reader);
         } catch (StackOverflowError e) {
            throw new JsonParseFailure("Failed parsing JSON source: " + reader.toString() + " to Json", e);
         } catch (OutOfMemoryError e) {
            throw new JsonParseFailure("Failed parsing JSON source: " + reader.toString() + " to Json", e);
         }
      } catch (Throwable e) {
         // an unset mode (0) cannot be restored
         if(originalMode != 0) {
            reader.mode = originalMode;
            throw e;
         }
         throw null;
      }

      // Even after a successful read, an original mode of 0 ends in a NullPointerException instead
      // of a result.
      if(originalMode == 0) {
         throw null;
      }
      reader.mode = originalMode;
      return parsed;
   }

   public static JsonTree parse(String json) {
      StringReader source = new StringReader(json);
      try {
         JsonTokenReader reader = new JsonTokenReader(source);
         JsonTree parsed = parseReader(reader);
         // 10 marks the end of the document
         if(!(parsed instanceof JsonNullTree) && reader.peekKind() != 10) {
            throw new JsonSyntaxError("Did not consume the entire document.");
         }
         return parsed;
      } catch (MalformedJsonError e) {
         throw new JsonSyntaxError(e);
      } catch (IOException e) {
         throw new JsonIoError(e);
      } catch (NumberFormatException e) {
         throw new JsonSyntaxError(e);
      }
   }
}
