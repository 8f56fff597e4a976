package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's camera preview view: a FrameLayout showing the camera stream in a SurfaceView or
 * TextureView child. It keeps the state the app's surface-request handling works on: the
 * request's transform info (v0), the dimensions used to fit the crop (u0), the stream
 * implementation (o0) and its mode (n0), the frame state shared with it (q0), the stream state
 * published to observers (s0), the binding of the active stream (t0) and the screen flash
 * overlay child (p0).
 */
public class PreviewView extends FrameLayout {
    public TransformInfo v0;
    public final ViewDimensions u0 = new ViewDimensions();
    public PreviewStreamState o0;
    public ViewMode n0 = ViewMode.PERFORMANCE;
    public final PreviewStateHolder q0 = new PreviewStateHolder();
    public final MutableLiveData<androidx.camera.view.PreviewView.StreamState> s0 =
            new MutableLiveData<>(androidx.camera.view.PreviewView.StreamState.IDLE);
    public final AtomicReference<SurfaceProviderBinding> t0 = new AtomicReference<>();
    public final View p0;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        p0 = new View(context);
        p0.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Whether a request must be drawn in a TextureView: always in COMPATIBLE mode, and on
     * Android 7.0 and older where a SurfaceView can't be moved or clipped with its parent.
     */
    public static boolean b(PreviewSurfaceRequest request, ViewMode mode) {
        return mode == ViewMode.COMPATIBLE || Build.VERSION.SDK_INT <= 24;
    }
}
