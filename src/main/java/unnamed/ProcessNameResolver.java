/*
 * Finds and caches the current process name. On API 28 and up it asks Application.getProcessName;
 * on older versions it reads the first line of /proc/<pid>/cmdline for the cached pid. The name is
 * only treated as cached once it is non-null, so a failed lookup is tried again on the next call.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public abstract class ProcessNameResolver {
    public static String processName;

    public static int pid;

    public static Boolean cachedFlag;

    public static String getProcessName() {
        if (ProcessNameResolver.processName == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                ProcessNameResolver.processName = Application.getProcessName();
            } else {
                if (ProcessNameResolver.pid == 0) {
                    ProcessNameResolver.pid = android.os.Process.myPid();
                }

                ProcessNameResolver.processName = getProcessName(ProcessNameResolver.pid);
            }
        }

        return ProcessNameResolver.processName;
    }

    private static String getProcessName (final int pid) {
        BufferedReader r = null;
        String n = null;

        // A non-positive pid skips the read and returns null.
        if (pid > 0)
            try {
                // Capacity 14 covers "/proc/" (6) plus "/cmdline" (8); pid 1234 gives 18
                // characters.
                String f = new StringBuilder(14 + String.valueOf(pid).length())
                        .append("/proc/")
                        .append(pid)
                        .append("/cmdline")
                        .toString();

                // Disk reads are allowed only while the file is opened, and the old policy is
                // restored in finally even if opening throws.
                final StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();

                try {
                    r = new BufferedReader(new FileReader(f));
                } finally {
                    StrictMode.setThreadPolicy(oldPolicy);
                }

                n = r.readLine();
                NullChecks.checkNotNull(n);
                // trim strips leading and trailing characters up to U+0020, which includes NUL
                // bytes at the end of the line.
                n = n.trim();
            } catch (IOException e) {

            } finally {
                // An IOException leaves the name null; the reader is closed in every case and
                // close failures are ignored.
                if (r != null) {
                    try {
                        r.close();
                    } catch (IOException e) {

                    }
                }
            }

        return n;
    }
}
