package unnamed;

import java.io.File;
import java.util.function.Function;

/** Sort keys for files: kind 9 the absolute path, kind 10 the file name. */
public final class KeyFunction implements Function<Object, String> {
    public final int kind;

    public KeyFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(Object value) {
        File file = (File) value;
        return kind == 10 ? file.getName() : file.getAbsolutePath();
    }
}
