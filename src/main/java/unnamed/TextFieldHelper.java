package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

/** What an emoji-aware text view asks of its helper: filters, transformation and enabling. */
public abstract class TextFieldHelper {
    public abstract InputFilter[] filterInputs(InputFilter[] filters);

    public abstract boolean isEnabled();

    public abstract void setEnabled(boolean enabled);

    public abstract void updateTransformation(boolean shouldReCheck);

    public abstract TransformationMethod wrapTransformation(TransformationMethod method);
}
