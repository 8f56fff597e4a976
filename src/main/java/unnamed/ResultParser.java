package unnamed;

import android.content.Intent;

/** Turns the result code and data an activity returned into the value a caller wants. */
public interface ResultParser {
    Object parseResult(Intent data, int resultCode);
}
