/*
 * Confines a WebView shown by ProofPackageVerificationActivity to validation URLs and serves the
 * activity's local package file to one exact validation request. A page that starts outside the
 * allowed URLs stops loading and closes the activity, and main-frame navigations to such URLs are
 * blocked. Safe Browsing hits are handed to SafeBrowsingHelper. Request interception answers the
 * matching request itself with the zip, a 404 or a 500, and passes every other request to the
 * default handling. A ProgressBar stored as the WebView's tag is hidden when a page finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.SafeBrowsingResponse;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.velretor.photoflowinspector.ui.proof.ProofPackageVerificationActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProofPackageWebViewClient extends WebViewClient {
    public final ProofPackageVerificationActivity activity;

    public ProofPackageWebViewClient(ProofPackageVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Uri uri = Uri.parse(url);
        // stop and close when the page is not an allowed validation URI
        if (!ProofPackageVerificationActivity.isValidationUrl(activity, uri)) {
            view.stopLoading();
            activity.finish();
            return;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true cancels the navigation, so only main-frame loads to non-validation URLs
        // are blocked; subframe requests always go on to the WebView.
        return request.isForMainFrame()
                && !ProofPackageVerificationActivity.isValidationUrl(activity, request.getUrl());
    }

    @Override
    public final void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse response) {
        SafeBrowsingHelper.respond(response);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The tag is checked by type, so a WebView whose tag is not a ProgressBar is left alone.
        Object progressBar = view.getTag();
        if(progressBar instanceof ProgressBar) {
            ((ProgressBar) progressBar).setVisibility(View.GONE);
        }
    }

    // Serves the local package file to the validation page of the current session.
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        int responseCode = ProofPackageVerificationActivity.DEFAULT_VALUE;
        // Every condition must hold: https, the validation host, no port (-1) or 443, the exact
        // path, a session query equal to the activity's sessionId, and GET. The same URL on port
        // 8443 or sent as a POST falls through to the default handling.
        if (url != null
                && "https".equals(url.getScheme())
                && ProofPackageVerificationActivity.validationHost().equals(url.getHost())
                && (url.getPort() == -1 || url.getPort() == 443)
                && "/pf-inspect/validate/proofcamera_package".equals(url.getPath())
                && activity.sessionId.equals(url.getQueryParameter("session"))
                && "GET".equals(request.getMethod())) {
            File packageFile = activity.packageFile;
            // A missing file or a null result from validatePackageFile gives 404; inside this
            // branch the initial DEFAULT_VALUE is always replaced.
            if (packageFile == null || activity.validatePackageFile(packageFile.getAbsolutePath()) == null) {
                responseCode = 404;
            } else {
                responseCode = 200;
            }
            if (responseCode == 200) {
                try {
                    Map<String, String> headers = new LinkedHashMap<>();
                    headers.put("Cache-Control", "no-store");
                    headers.put("Pragma", "no-cache");
                    // The length is read from the file when the response is built.
                    headers.put("Content-Length", Long.toString(packageFile.length()));
                    headers.put("X-ProofCamera-Filename", packageFile.getName());

                    // The body streams straight from the file, and the no-store and no-cache
                    // headers keep the response out of caches.
                    return new WebResourceResponse(
                            "application/zip",
                            null,
                            200,
                            "OK",
                            headers,
                            new FileInputStream(packageFile)
                    );
                } catch (Exception e) {
                    // Any exception while building the 200 response, such as the file failing to
                    // open, becomes an empty 500.
                    return new WebResourceResponse(
                            "text/plain",
                            "UTF-8",
                            500,
                            "Internal Error",
                            Collections.singletonMap("Cache-Control", "no-store"),
                            new ByteArrayInputStream(new byte[0])
                    );
                }
            }
            return new WebResourceResponse(
                    "text/plain",
                    "UTF-8",
                    404,
                    "Not Found",
                    Collections.singletonMap("Cache-Control", "no-store"),
                    new ByteArrayInputStream(new byte[0])
            );
        }
        // Requests that do not match are left to the base WebViewClient.
        return super.shouldInterceptRequest(view, request);
    }
}
