/*
 * Shows a web validation page for an exported proof package in a WebView. onCreate accepts the
 * intent's package path only if it resolves to an existing, non-empty .zip inside the app's
 * proof_camera/packages folder; otherwise it shows a toast and finishes before building any UI.
 * Each launch sends a random session id as a query parameter, and isValidationUrl checks for that
 * id together with the scheme, host, port and path. The WebView settings block file and content
 * access, mixed content, caching, form saving and geolocation, and onDestroy tears the WebView
 * down.
 */
package com.velretor.photoflowinspector.ui.proof;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.velretor.photoflowinspector.proofcamera.R;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

import unnamed.BackCallback;
import unnamed.BaseActivity;
import unnamed.ColorResolver;
import unnamed.CrashLogger;
import unnamed.ProofPackageWebViewClient;
import unnamed.AppInitializer;
import unnamed.ViewCompatHelper;
import unnamed.ViewInsetsRequester;

public final class ProofPackageVerificationActivity extends BaseActivity {
    public WebView webView;
    public File packageFile;
    /**
     * Empty until onCreate sets it; a URL without a session parameter never matches, because
     * getQueryParameter returns null and "".equals(null) is false.
     */
    public String sessionId = "";

    /**
     * Host of the web validation page: a setting, the system property proofcamera.validation.host,
     * which runs and tests point at this machine.
     */
    public static String validationHost() {
        // "verify.example" is used when the property is unset.
        return System.getProperty("proofcamera.validation.host", "verify.example");
    }

    // True only for the validation page opened with this screen's session id.
    public static boolean isValidationUrl(ProofPackageVerificationActivity activity, Uri uri) {
        // A port of -1 means the URL names no port, and 443 is the https default, so both are
        // accepted; for example, a URL with port 8443 is rejected, and the path must match
        // exactly, so a trailing slash fails.
        return uri != null && "https".equals(uri.getScheme()) && validationHost().equals(uri.getHost())
                && (uri.getPort() == -1 || uri.getPort() == 443) && "/pf-inspect/validate".equals(uri.getPath())
                && "proofcamera".equals(uri.getQueryParameter("source"))
                && activity.sessionId.equals(uri.getQueryParameter("session"));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);

        packageFile = validatePackageFile(getIntent().getStringExtra("extra_package_path"));
        // A missing or rejected path ends the screen here, so webView stays null and sessionId
        // stays empty.
        if (packageFile == null) {
            Toast.makeText(this, R.string.export_file_missing, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // New session id for each launch of this screen.
        sessionId = UUID.randomUUID().toString();

        setTitle(R.string.export_validate_on_web);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(ColorResolver.getColor(this, R.color.pf_background));
        ViewCompatHelper.setInsetsListener(root, new CrashLogger(10));
        ViewInsetsRequester.requestApplyInsets(root);

        webView = new WebView(this);
        root.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ProgressBar progress = new ProgressBar(this);
        root.addView(progress, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // The spinner is stored as the WebView's tag, so anything holding the WebView can reach
        // it.
        webView.setTag(progress);
        setContentView(root);

        getOnBackPressedDispatcher().addCallback(this, new BackCallback(this, 3));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSaveFormData(false);
        settings.setGeolocationEnabled(false);
        // This setting applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);
        // Passing true also deletes the cached files on disk.
        webView.clearCache(true);
        webView.setWebViewClient(new ProofPackageWebViewClient(this));
        webView.loadUrl(Uri.parse("https://" + validationHost() + "/pf-inspect/validate")
                .buildUpon()
                .appendQueryParameter("source", "proofcamera")
                .appendQueryParameter("session", sessionId)
                .build()
                .toString());
    }

    @Override
    public final void onDestroy() {
        // The null check covers an early finish in onCreate; after destroy the field is cleared so
        // the WebView cannot be used again.
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Both paths are made canonical, so ".." and symbolic links are resolved before the prefix
     * test; the trailing separator rejects a sibling such as packages2 and the root folder itself.
     * The extension check ignores case under Locale.US, so "A.ZIP" passes, and any exception
     * yields null.
     */
    public final File validatePackageFile(String rawPath) {
        if (rawPath == null || rawPath.trim().isEmpty()) {
            return null;
        }
        try {
            File root = new File(getFilesDir(), "proof_camera/packages").getCanonicalFile();
            File candidate = new File(rawPath).getCanonicalFile();
            if (!candidate.getPath().startsWith(root.getPath() + File.separator)
                    || !candidate.getName().toLowerCase(Locale.US).endsWith(".zip")
                    || !candidate.exists() || !candidate.isFile() || candidate.length() <= 0L) {
                return null;
            }
            return candidate;
        } catch (Exception e) {
            return null;
        }
    }

}
