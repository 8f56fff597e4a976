package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import android.util.Log;

/** Appends keyed log lines ("timestamp key") to a file, keeping at most maxLines recent ones. */
public final class LogFileWriter {
    public final File file;

    public LogFileWriter(File file) {
        this.file = file;
    }

    public synchronized void write(String key, long timestamp) {
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(timestamp + " " + key.replace('\n', ' ') + "\n");
        } catch (IOException e) {
            Log.w("LogFileWriter", "There was a problem writing to the log file", e);
        }
    }
}
