package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.location.LocationManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Merged holder. Kind 0 gives the view models of a store owner (hands on to ViewModelProvider).
 * Kind 1 is the twilight manager state: context, location manager and cached result. Kind 2 wraps
 * a TypedArray and resolves its colours with themed color state lists.
 */
public final class TwilightContext {
    public final int kind;
    public final Object context;
    public final Object locationManager;
    public final Object cache;
    /** The ViewModelProvider for kind 0, the TypedArray for kind 2. */
    public final Object wrapped;

    public TwilightContext(ViewModelStoreOwner owner) {
        this.kind = 0;
        this.context = null;
        this.locationManager = null;
        this.cache = null;
        this.wrapped = new ViewModelProvider(owner);
    }

    public TwilightContext(Context context, LocationManager locationManager) {
        this.kind = 1;
        this.context = context;
        this.locationManager = locationManager;
        this.cache = new TwilightCache();
        this.wrapped = null;
    }

    public TwilightContext(Context context, TypedArray array) {
        this.kind = 2;
        this.context = context;
        this.locationManager = null;
        this.cache = null;
        this.wrapped = array;
    }

    /** Kind 0: the view model of that class, created on first request and kept in the store. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> modelClass) {
        return (T) ((ViewModelProvider) wrapped).get((Class<? extends ViewModel>) (Class) modelClass);
    }

    /**
     * Kind 2: the colour at index i; a resource reference is loaded as a themed color state list.
     */
    public ColorStateList getColorStateList(int i) {
        TypedArray array = (TypedArray) wrapped;
        if (array.hasValue(i)) {
            int resId = array.getResourceId(i, 0);
            if (resId != 0) {
                ColorStateList list = ColorResources.getColorStateList((Context) context, resId);
                if (list != null) {
                    return list;
                }
            }
        }
        return array.getColorStateList(i);
    }
}
