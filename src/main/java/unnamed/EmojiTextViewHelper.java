/*
 * Keeps a TextView's input filters and transformation method in step with one enabled flag: when
 * on, the helper's own EmojiInputFilter is appended and the transformation is wrapped in
 * TransformationMethodWrapper; when off, emoji filters are stripped and the wrapper is peeled back
 * to its delegate. setEnabled applies both changes to the view at once, while filterInputs and
 * wrapTransformation only compute new values for a caller to install.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper extends TextFieldHelper {
    public final TextView textView;
    /**
     * Created once per helper so filterInputs can find it again by identity.
     */
    public final EmojiInputFilter emojiFilter;
    /**
     * Starts true and is read by filterInputs and wrapTransformation every time they run.
     */
    public boolean enabled;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.emojiFilter = new EmojiInputFilter(textView);
    }

    @Override
    public InputFilter[] filterInputs(InputFilter[] filters) {
        if (enabled) {
            int length = filters.length;
            for (int i = 0; i < length; i++) {
                // The identity check stops repeated calls from stacking the same filter, and the
                // array comes back unchanged.
                if (filters[i] == emojiFilter) {
                    return filters;
                }
            }
            InputFilter[] result = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, result, 0, length);
            result[length] = emojiFilter;
            return result;
        } else {
            // When disabled, any EmojiInputFilter is removed by type, not just this helper's own.
            // For example, [A, E, B] records index 1 and yields [A, B].
            SparseArray<InputFilter> indices = new SparseArray<>(1);
            for (int i = 0; i < filters.length; i++) {
                InputFilter filter = filters[i];
                if (filter instanceof EmojiInputFilter) {
                    indices.put(i, filter);
                }
            }
            if (indices.size() == 0) {
                return filters;
            } else {
                int length = filters.length;
                InputFilter[] result = new InputFilter[filters.length - indices.size()];
                int index = 0;
                for (int i = 0; i < length; i++) {
                    if (indices.indexOfKey(i) < 0) {
                        result[index] = filters[i];
                        index = index + 1;
                    }
                }
                return result;
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void updateTransformation(boolean shouldReCheck) {
        if (shouldReCheck) {
            TransformationMethod current = textView.getTransformationMethod();
            textView.setTransformationMethod(wrapTransformation(current));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The flag must be set first, because both calls below read it.
        this.enabled = enabled;
        TransformationMethod current = textView.getTransformationMethod();
        textView.setTransformationMethod(wrapTransformation(current));
        textView.setFilters(filterInputs(textView.getFilters()));
    }

    @Override
    public TransformationMethod wrapTransformation(TransformationMethod method) {
        if (enabled) {
            // Password masking is left unwrapped, and an existing wrapper is kept so wrappers
            // never nest. A null method fails both checks and still gets wrapped.
            if (method instanceof TransformationMethodWrapper) {
                return method;
            } else if (method instanceof PasswordTransformationMethod) {
                return method;
            }
            return new TransformationMethodWrapper(method);
        } else {
            if (method instanceof TransformationMethodWrapper) {
                // Only one layer of wrapping is removed.
                return ((TransformationMethodWrapper) method).delegate;
            }
            return method;
        }
    }
}
