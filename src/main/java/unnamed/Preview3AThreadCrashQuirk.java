package unnamed;

import androidx.camera.core.impl.Quirk;

/**
 * The quirk of devices whose preview crashes on CameraX's 3A thread. The served CameraX (1.6.1)
 * no longer has it, so no camera's quirk list holds it and a check for it answers false.
 */
public final class Preview3AThreadCrashQuirk implements Quirk {
}
