package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageButton;

/** The app's image button base: an AppCompat image button (tinting and vector support). */
public class ImageButtonBase extends AppCompatImageButton {
    public ImageButtonBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
