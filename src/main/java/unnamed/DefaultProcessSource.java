package unnamed;

import android.app.Application;
import android.os.Build;

/** The current process, as reported by the framework (API 28+), or "unknown". */
public final class DefaultProcessSource implements ProcessSource {
    public static final DefaultProcessSource INSTANCE = new DefaultProcessSource();

    private DefaultProcessSource() {
    }

    @Override
    public String processName() {
        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (name != null) {
                return name;
            }
        }
        return "unknown";
    }
}
