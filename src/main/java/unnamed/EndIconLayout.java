package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/** The end icon area a clear-text delegate is built on. */
public class EndIconLayout extends EndIconHost {
    public EndIconLayout(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }
}
