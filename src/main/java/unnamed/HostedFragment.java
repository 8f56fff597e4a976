package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * A fragment that receives the results of activities it started through its host.
 */
public class HostedFragment extends Fragment {
    /**
     * Hands an activity result to the fragment's onActivityResult.
     */
    @SuppressWarnings("deprecation")
    public void deliverResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
