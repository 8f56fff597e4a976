package unnamed;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * What the camera controller needs of its screen: a lifecycle to bind the camera to, and the
 * context calls it makes. Any AndroidX activity already has these methods.
 */
public interface ActivityContext extends LifecycleOwner {
    Context getApplicationContext();

    Object getSystemService(String name);
}
