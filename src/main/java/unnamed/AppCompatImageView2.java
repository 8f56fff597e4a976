package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image view the app's inflater creates; its float properties can be animated by index. */
public class AppCompatImageView2 extends AppCompatImageView {
    public AppCompatImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets property index of view: 0 alpha, 1 rotation, 2 scale (both axes), 3 translation X, 4 translation Y. */
    public static void applyFloat(AppCompatImageView2 view, int index, float value) {
        switch (index) {
            case 0:
                view.setAlpha(value);
                return;
            case 1:
                view.setRotation(value);
                return;
            case 2:
                view.setScaleX(value);
                view.setScaleY(value);
                return;
            case 3:
                view.setTranslationX(value);
                return;
            default:
                view.setTranslationY(value);
        }
    }
}
