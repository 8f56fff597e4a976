package unnamed;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.velretor.photoflowinspector.ui.proof.ProofPackageVerificationActivity;

/**
 * System back on the validation page (kind 3): steps back through the page's history first and
 * leaves the screen when there is none.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final ProofPackageVerificationActivity activity;
    public final int kind;

    public BackCallback(ProofPackageVerificationActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        WebView webView = activity.webView;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }
}
