package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The tinted edit text the app's inflater creates. */
public class TintedEditText extends AppCompatEditText {
    public TintedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
