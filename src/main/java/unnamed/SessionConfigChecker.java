/*
 * Answers whether a camera2 SessionConfiguration is supported. The answer comes either from one
 * camera's CameraDeviceSetup or from asking a list of other checkers in order. The result is a
 * SupportResult status: 1 when the setup accepts the configuration, 2 when it does not, and 0 when
 * no checker in a list gave 1 or 2.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.ArrayList;

public final class SessionConfigChecker {
    public final int kind;
    public final Object target;

    public SessionConfigChecker(ArrayList arrayList) {
        this.kind = 0;
        this.target = arrayList;
    }

    /**
     * getCameraDeviceSetup throws CameraAccessException when the setup cannot be obtained, so
     * construction fails rather than storing null.
     */
    public SessionConfigChecker(CameraManager cameraManager, String str) throws CameraAccessException {
        this.kind = 1;
        this.target = cameraManager.getCameraDeviceSetup(str);
    }

    public final SupportResult checkSupport(SessionConfiguration sessionConfiguration) throws CameraAccessException {
        int i = this.kind;
        Object obj = this.target;
        SupportResult result = null;
        switch (i) {
            case 0:
                // The first checker with a definite answer wins.
                ArrayList checkers = (ArrayList) obj;
                int size = checkers.size();
                int index = 0;
                while (true) {
                    // An empty list, or a list whose checkers all answer 0, yields a new status-0
                    // result.
                    if (index >= size) {
                        result = new SupportResult(0);
                        break;
                    }
                    Object checker = checkers.get(index);
                    index++;
                    // Nested list checkers recurse. A CameraAccessException from any checker
                    // aborts the whole loop.
                    result = ((SessionConfigChecker) checker).checkSupport(sessionConfiguration);
                    if (result.status != 0) {
                        break;
                    }
                }
                break;
            default:
                // The status starts at 2 and becomes 1 only when the device setup accepts the
                // configuration.
                int i2 = 2;
                if (((CameraDevice.CameraDeviceSetup) obj).isSessionConfigurationSupported(sessionConfiguration)) {
                    i2 = 1;
                }
                String property = System.getProperty("ro.build.date.utc");
                if (property != null) {
                    try {
                        Long.parseLong(property);
                    } catch (NumberFormatException unused) {
                    }
                }
                result = new SupportResult(i2);
                break;
        }
        return result;
    }
}
