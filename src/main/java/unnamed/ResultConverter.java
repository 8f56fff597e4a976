package unnamed;

import android.net.Uri;

import java.io.File;
import java.util.function.Function;

/** Turns the saved file of a capture into the outcome reported to the caller. */
public final class ResultConverter implements Function<Object, Object> {
    public final int kind;

    public ResultConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        return new SaveOutcome(Uri.fromFile((File) input));
    }
}
