package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Permission request contract. Kind 3 asks for one permission (input a String, result a Boolean);
 * kind 2 asks for several (input a String[], result a Map of permission to Boolean).
 */
public final class PermissionContract extends ActivityResultContract<Object, Object> {
    public final int kind;
    private final ActivityResultContracts.RequestPermission single = new ActivityResultContracts.RequestPermission();
    private final ActivityResultContracts.RequestMultiplePermissions multiple = new ActivityResultContracts.RequestMultiplePermissions();

    public PermissionContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        switch (kind) {
            case 3:
                return single.createIntent(context, (String) input);
            default:
                return multiple.createIntent(context, (String[]) input);
        }
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        switch (kind) {
            case 3: {
                SynchronousResult<Boolean> r = single.getSynchronousResult(context, (String) input);
                return r == null ? null : new SynchronousResult<>(r.getValue());
            }
            default: {
                SynchronousResult<java.util.Map<String, Boolean>> r = multiple.getSynchronousResult(context, (String[]) input);
                return r == null ? null : new SynchronousResult<>(r.getValue());
            }
        }
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        switch (kind) {
            case 3:
                return single.parseResult(resultCode, intent);
            default:
                return multiple.parseResult(resultCode, intent);
        }
    }
}
