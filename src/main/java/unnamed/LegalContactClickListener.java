package unnamed;

import android.app.Activity;
import android.view.View;

/** The legal screen's contact button: drafts a privacy (topic 2) or terms (topic 3) email. */
public final class LegalContactClickListener implements View.OnClickListener {
    public final Activity activity;
    public final boolean privacy;

    public LegalContactClickListener(Activity activity, boolean privacy) {
        this.activity = activity;
        this.privacy = privacy;
    }

    @Override
    public void onClick(View view) {
        SupportEmailHelper.openSupportContact(activity, privacy ? 2 : 3, privacy ? "privacy_policy" : "terms_of_use");
    }
}
