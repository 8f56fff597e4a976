/*
 * Shows either the privacy policy or the terms of use, chosen by the document extra that
 * createIntent sets. It fills a layout's toolbar, headline texts and a container of
 * heading-and-body sections from string resources. Only the exact value privacy selects the
 * privacy texts; any other value, or a missing extra, shows the terms. The scroll offset is saved
 * across recreation and re-applied through a post to the scroll view. The contact button's label
 * and click handler follow the same choice, and AnalyticsLogger records the screen under a name
 * that matches the document.
 */
package com.velretor.photoflowinspector.ui.proof;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.velretor.photoflowinspector.proofcamera.R;

import unnamed.AnalyticsLogger;
import unnamed.DispatchRunnable2;
import unnamed.LegalClickListener;
import unnamed.LegalContactClickListener;
import unnamed.PaddingInsetsListener;
import unnamed.ProofShareHelper;
import unnamed.ViewCompatHelper;
import unnamed.AppInitializer;
import unnamed.BaseActivity;

public final class ProofCameraLegalActivity extends BaseActivity {
    public MaterialToolbar toolbar;
    public TextView eyebrowText;
    public TextView titleText;
    public TextView updatedText;
    public TextView summaryText;
    public LinearLayout sectionsContainer;
    public NestedScrollView scrollView;
    public View rootView;

    /**
     * The check in onCreate is case-sensitive, so any value other than exactly privacy shows the
     * terms.
     */
    public static Intent createIntent(Context context, String document) {
        return new Intent(context, ProofCameraLegalActivity.class).putExtra("document", document);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);
        setContentView(R.layout.activity_proof_camera_legal);
        rootView = findViewById(R.id.legalRoot);
        toolbar = findViewById(R.id.legalToolbar);
        eyebrowText = findViewById(R.id.tvLegalEyebrow);
        scrollView = findViewById(R.id.legalScroll);
        titleText = findViewById(R.id.tvLegalTitle);
        updatedText = findViewById(R.id.tvLegalUpdated);
        summaryText = findViewById(R.id.tvLegalSummary);
        sectionsContainer = findViewById(R.id.legalSections);
        // The root's padding from the layout is read here, before any insets arrive, and passed to
        // the listener along with 0.
        ViewCompatHelper.setInsetsListener(rootView, new PaddingInsetsListener(rootView.getPaddingStart(), rootView.getPaddingTop(), rootView.getPaddingEnd(), rootView.getPaddingBottom(), 0));

        boolean privacy = "privacy".equals(getIntent().getStringExtra("document"));
        toolbar.setTitle(privacy
                ? R.string.proof_camera_privacy_policy
                : R.string.proof_camera_terms_of_use);
        eyebrowText.setText(privacy
                ? R.string.proof_camera_privacy_eyebrow
                : R.string.proof_camera_terms_eyebrow);
        titleText.setText(privacy
                ? R.string.proof_camera_privacy_title
                : R.string.proof_camera_terms_title);
        updatedText.setText(getString(
                R.string.proof_camera_legal_updated,
                "2026-07-28"));
        summaryText.setText(privacy
                ? R.string.proof_camera_privacy_summary
                : R.string.proof_camera_terms_summary);
        String[] headings = getResources().getStringArray(privacy
                ? R.array.proof_camera_privacy_headings
                : R.array.proof_camera_terms_headings);
        String[] bodies = getResources().getStringArray(privacy
                ? R.array.proof_camera_privacy_bodies
                : R.array.proof_camera_terms_bodies);
        sectionsContainer.removeAllViews();
        // Pairs headings and bodies by index up to the shorter array, so a heading or body without
        // a partner is dropped.
        for (int i = 0; i < Math.min(headings.length, bodies.length); i++) {
            // Only the privacy document's third section (index 2) gets the audio privacy text,
            // appended after a blank line; only the first section gets the smaller top margin.
            addSection(headings[i], bodies[i] + (privacy && i == 2
                    ? "\n\n" + getString(R.string.proof_audio_privacy) : ""), i == 0);
        }
        toolbar.setNavigationOnClickListener(new LegalClickListener(this, 0));
        if (savedInstanceState != null) {
            int y = savedInstanceState.getInt("scroll_y", 0);
            // Passes the saved offset to a runnable posted on the scroll view, so it runs after
            // the current message instead of before the sections just added are laid out.
            scrollView.post(new DispatchRunnable2(y, 6, this));
        }
        if ("proofcamera".equalsIgnoreCase("proofcamera".toLowerCase())) {
            MaterialButton contact = findViewById(R.id.btnLegalContact);
            contact.setText(new ProofShareHelper(this, 3).getSharingMessage(privacy
                    ? "pc_contact_privacy"
                    : "pc_contact_terms"));
            contact.setOnClickListener(new LegalContactClickListener(this, privacy));
        } else {
            findViewById(R.id.btnLegalContact).setOnClickListener(
                    new LegalClickListener(this, 1));
        }
        AnalyticsLogger.logScreen(
                this,
                privacy ? "proof_camera_privacy" : "proof_camera_terms");
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Pairs with the scroll_y read in onCreate; scrollView is assigned there, so it exists by
        // the time state is saved.
        outState.putInt("scroll_y", scrollView.getScrollY());
        super.onSaveInstanceState(outState);
    }

    private void addSection(String heading, String body, boolean first) {
        TextView headingView = new TextView(this);
        headingView.setText(heading);
        headingView.setTextAppearance(R.style.TextAppearance_Material3_TitleMedium);
        headingView.setTextColor(getColor(R.color.pf_on_surface));
        // Keeps the typeface from the text appearance and only adds bold to it.
        headingView.setTypeface(headingView.getTypeface(), android.graphics.Typeface.BOLD);
        LinearLayout.LayoutParams headingLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts dp to px by multiplying by the display density and rounding: at density 2.625,
        // 22dp is 57.75 and rounds to 58px, and 4dp is 10.5 and rounds to 11px.
        headingLp.topMargin = Math.round(
                (first ? 4 : 22) * getResources().getDisplayMetrics().density);
        headingView.setLayoutParams(headingLp);
        sectionsContainer.addView(headingView);

        TextView bodyView = new TextView(this);
        bodyView.setText(body);
        bodyView.setTextAppearance(R.style.TextAppearance_Material3_BodyMedium);
        bodyView.setTextColor(getColor(R.color.pf_on_surface_variant));
        // Adds 3dp of extra space between lines with a multiplier of 1, so each line grows by a
        // fixed amount rather than in proportion.
        bodyView.setLineSpacing(Math.round(
                3 * getResources().getDisplayMetrics().density), 1f);
        LinearLayout.LayoutParams bodyLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bodyLp.topMargin = Math.round(7 * getResources().getDisplayMetrics().density);
        bodyView.setLayoutParams(bodyLp);
        sectionsContainer.addView(bodyView);
    }

}
