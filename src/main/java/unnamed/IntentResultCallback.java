/*
 * Callback that receives a result's data Intent together with its request code.
 */
package unnamed;

import android.content.Intent;

public interface IntentResultCallback {
    void onResult(Intent data, int requestCode);
}
