package unnamed;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraSelector;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Selects cameras: a lens direction (LensFacingFilter) plus further CameraX camera filters, as a
 * CameraX CameraSelector.
 */
public final class CameraFilterSet {
    public static final CameraFilterSet DEFAULT_BACK = new CameraFilterSet(singleBack());

    public final LinkedHashSet filters;
    public final CameraSelector selector;

    public CameraFilterSet(LinkedHashSet filters) {
        this.filters = filters;
        CameraSelector.Builder builder = new CameraSelector.Builder();
        for (Object filter : filters) {
            if (filter instanceof LensFacingFilter) {
                builder.requireLensFacing(((LensFacingFilter) filter).lensFacing);
            } else if (filter instanceof CameraFilter) {
                builder.addCameraFilter((CameraFilter) filter);
            }
        }
        this.selector = builder.build();
    }

    private static LinkedHashSet singleBack() {
        LinkedHashSet set = new LinkedHashSet<>();
        set.add(new LensFacingFilter(CameraSelector.LENS_FACING_BACK));
        return set;
    }

    /** The cameras of the list that match the lens direction filters. */
    public final List filter(List cameras) {
        ArrayList<LensFacing> result = new ArrayList<>();
        for (Object camera : cameras) {
            LensFacing lens = (LensFacing) camera;
            boolean keep = true;
            for (Object filter : filters) {
                if (filter instanceof LensFacingFilter && ((LensFacingFilter) filter).lensFacing != lens.getLensFacing()) {
                    keep = false;
                }
            }
            if (keep) {
                result.add(lens);
            }
        }
        return result;
    }
}
