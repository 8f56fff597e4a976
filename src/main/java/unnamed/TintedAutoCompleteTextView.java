package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/** The tinted auto-complete text view the app's inflater creates. */
public class TintedAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public TintedAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
