/*
 * Shows a value introduction screen in first-open or info mode, taken from the "mode" intent
 * extra. A missing or blank extra means info mode. onCreate sets the toolbar as the action bar
 * with back handling and paints the system bars and toolbar one dark color. It then builds the
 * benefit and package rows from string-array resources. The mode decides the primary button text,
 * the toolbar title, whether the secondary close text shows, and which analytics event is logged.
 * The toolbar home button finishes the screen, first calling MainActivity.markValueIntroSeen in
 * first-open mode.
 */
package com.velretor.photoflowinspector.ui.intro;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.velretor.photoflowinspector.MainActivity;
import com.velretor.photoflowinspector.proofcamera.R;

import unnamed.IntroClickListener;
import unnamed.AnalyticsLogger;
import unnamed.AppearanceController;
import unnamed.TaggedBackCallback;
import unnamed.IntroInsetsListener;
import unnamed.ViewCompatHelper;
import unnamed.AppInitializer;
import unnamed.WindowAppearanceController;
import unnamed.InsetsAppearanceController;
import unnamed.BaseActivity;
import unnamed.DrawableTintHelper;

public class ValueIntroActivity extends BaseActivity {

    public View rootView;
    public View scrollContent;
    public MaterialToolbar toolbar;

    public TextView titleView;
    public TextView subtitleView;
    public ImageView heroImage;
    public View heroCard;

    public TextView scenarioTitle;
    public TextView scenarioBody;
    public TextView benefitsTitle;
    public LinearLayout benefitsContainer;
    public TextView packageTitle;
    public LinearLayout packageContainer;

    public MaterialButton primaryButton;
    public TextView secondaryButton;

    /**
     * Multiplies by the display density and rounds to the nearest pixel. Example: 12dp at density
     * 2.75 gives 33.0, so 33px, and 28dp gives 77px.
     */
    public final int dpToPx(int dp) {
        float d = getResources().getDisplayMetrics().density;
        return Math.round(dp * d);
    }

    /**
     * Reads the extra on every call. A blank value such as "  " becomes "info", but a non-blank
     * value is returned untrimmed, so " first_open " matches no first_open comparison.
     */
    public final String getIntentMode() {
        String m = getIntent().getStringExtra("mode");
        if (m == null || m.trim().isEmpty()) return "info";
        return m;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);
        setContentView(R.layout.activity_value_intro);

        rootView = findViewById(R.id.valueIntroRoot);
        scrollContent = findViewById(R.id.scrollContent);
        toolbar = findViewById(R.id.toolbar);

        titleView = findViewById(R.id.tvIntroTitle);
        subtitleView = findViewById(R.id.tvIntroSubtitle);
        heroImage = findViewById(R.id.ivHero);
        heroCard = findViewById(R.id.cardHero);

        scenarioTitle = findViewById(R.id.tvScenarioTitle);
        scenarioBody = findViewById(R.id.tvScenarioBody);
        benefitsTitle = findViewById(R.id.tvBenefitsTitle);
        benefitsContainer = findViewById(R.id.layoutBenefitsRows);
        packageTitle = findViewById(R.id.tvPackageTitle);
        packageContainer = findViewById(R.id.layoutPackageRows);

        primaryButton = findViewById(R.id.btnPrimary);
        secondaryButton = findViewById(R.id.tvSecondary);

        // Toolbar mit Navigation (Back button)
        setSupportActionBar(toolbar);
        // Later code uses toolbar without null checks, so the layout must supply it even though
        // the action bar is checked here.
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // System Back-Navigation
        getOnBackPressedDispatcher().addCallback(this, new TaggedBackCallback(this, 7));

        // --- System Bars (StatusBar + NavigationBar) dunkel ---
        int barColor = 0xFF070B12;

        Window window = getWindow();
        window.setStatusBarColor(barColor);
        window.setNavigationBarColor(barColor);

        // Build.VERSION_CODES.R is API 30, so InsetsAppearanceController is used from API 30 up
        // and WindowAppearanceController below that.
        AppearanceController insetsController =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? new InsetsAppearanceController(window)
            : new WindowAppearanceController(window);

        // Icons hell
        insetsController.setLightStatusBar(false); // StatusBar
        insetsController.setLightNavigationBar(false); // NavigationBar

        // The toolbar shares barColor with the status bar so the two read as one dark strip.
        toolbar.setBackgroundColor(barColor);

        ViewCompatHelper.setInsetsListener(rootView, new IntroInsetsListener(this));

// --- ERSTELLUNG DER INHALTE AUS XML-ARRAYS ---

        titleView.setText(R.string.proof_camera_title);
        subtitleView.setText(R.string.proof_camera_subtitle);

        // Szenario
        scenarioTitle.setText(R.string.proof_camera_need_stronger_proof);
        scenarioBody.setText(R.string.proof_camera_pf_inspect_pitch);

        // Leistungsumfang (Benefits)
        benefitsTitle.setText(R.string.proof_camera_unlock_title);
        String[] benefitsArray = getResources().getStringArray(R.array.proof_camera_value_intro_benefits_items);
        // The container is cleared first, so only rows built from the array remain, whatever
        // children the layout started with.
        benefitsContainer.removeAllViews();

        for (String item : benefitsArray) {
            // Null, empty and whitespace-only items are skipped. One leading ✓, • or - plus the
            // spaces after it is stripped, because each row adds its own ✓ icon. Example: "• Fast
            // export" becomes "Fast export", while "✓ ✓ x" becomes "✓ x".
            String trimmed = (item == null) ? "" : item.trim();
            if (trimmed.isEmpty()) continue;

            // Entferne eventuell vorhandene Prefixe aus den Strings selbst
            String clean = trimmed.replaceFirst("^[✓•\\-]\\s*", "").trim();

            // Layout für eine Zeile erstellen (Icon + Text nebeneinander)
            LinearLayout itemRow = new LinearLayout(this);
            itemRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            );
            rowParams.topMargin = dpToPx(12);
            itemRow.setLayoutParams(rowParams);

            // Icon als Text-Symbol
            TextView icon = new TextView(this);
            icon.setText("✓");
            icon.setTextColor(0xFF9BE3B0); // Hellgrün
            icon.setTextSize(22);
            // The icon column has a fixed 28dp width.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dpToPx(28), LinearLayout.LayoutParams.WRAP_CONTENT);
            icon.setLayoutParams(iconParams);

            // Textspalte
            TextView textView = new TextView(this);
            textView.setText(clean);
            textView.setTextColor(0xFFD4D9E2); // Standard Off-White
            textView.setTextSize(16);
            textView.setLineSpacing(0, 1.15f);
            // Width 0 with weight 1 lets the text take the rest of the row and wrap beside the
            // icon rather than under it.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            );
            textView.setLayoutParams(textParams);

            itemRow.addView(icon);
            itemRow.addView(textView);
            benefitsContainer.addView(itemRow);
        }

        // Paket-Inhalte
        packageTitle.setText(R.string.proof_camera_unlock_title);
        String[] packageArray = getResources().getStringArray(R.array.proof_camera_value_intro_package_items);
        packageContainer.removeAllViews();
        // Package items are only trimmed, with no prefix stripping and no icon. Each becomes a
        // full-width text with a 12dp top margin.
        for (String item : packageArray) {
            String trimmed = (item == null) ? "" : item.trim();
            if (trimmed.isEmpty()) continue;
            TextView textView = new TextView(this);
            textView.setText(trimmed);
            textView.setTextColor(0xFFD4D9E2);
            textView.setTextSize(16);
            textView.setLineSpacing(0, 1.15f);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            );
            textParams.topMargin = dpToPx(12);
            textView.setLayoutParams(textParams);
            packageContainer.addView(textView);
        }

// --- ENDE ---

        String mode = getIntentMode();
        boolean isFirstOpen = "first_open".equals(mode);

        // Only the exact value "first_open" gets the demo-tour label; "info" and any unknown mode
        // get the take-photo label.
        if (isFirstOpen) {
            primaryButton.setText(R.string.value_intro_cta_demo_tour);
        } else {
            primaryButton.setText(R.string.proof_camera_take_photo);
        }

        heroImage.setImageResource(R.drawable.ic_image_24);
        heroCard.setVisibility(View.VISIBLE);
        String m = getIntentMode();
        // The mode is read again here and gives the same result as above, because the intent extra
        // does not change during onCreate.
        if ("first_open".equals(m)) {
            toolbar.setTitle(R.string.value_intro_toolbar_first_open);
            secondaryButton.setVisibility(View.GONE);
        } else {
            toolbar.setTitle(R.string.value_intro_toolbar_info);
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setText(R.string.value_intro_close);
        }

        // Back Button Icon weiß (nur wenn Icon vorhanden)
        if (toolbar.getNavigationIcon() != null) {
            DrawableTintHelper.setTint(
                toolbar.getNavigationIcon().mutate(),
                0xFFFFFFFF
            );
        }

        primaryButton.setOnClickListener(new IntroClickListener(this, 0));

        secondaryButton.setOnClickListener(new IntroClickListener(this, 1));

        // The event name follows the same mode test: value_intro_first_open for first-open mode,
        // otherwise value_intro_manual.
        AnalyticsLogger.logEvent(
            this,
            "first_open".equals(getIntentMode()) ? "value_intro_first_open" : "value_intro_manual"
        );
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled here and consumed by returning true. System back
        // goes through the callback registered in onCreate, and other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            if ("first_open".equals(getIntentMode())) {
                MainActivity.markValueIntroSeen(this);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
