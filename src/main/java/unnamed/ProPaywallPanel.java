/*
 * Builds the Pro upgrade screen as a vertical view tree under a PreviewLayout and wires the
 * callbacks passed in to its buttons. A top bar sits above a scrolling middle with heading,
 * benefit lines, preview or sample button, a hidden comparison section, status text and trial
 * button. Below the scroll, fixed in place, a price section holds price, payment note, error
 * texts, retry and restore. Key views are exposed as public final fields; state and cacheFile
 * start at 0 and null. Three static helpers create every button and text view and add each to its
 * parent.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.File;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ProPaywallPanel {
    /**
     * Static, so all panels share this one single-thread executor and its tasks run one at a time
     * in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final PreviewLayout root;

    public final ProofCameraCallback strings;
    public final TextView headingView;
    public final LinearLayout scrollContent;
    public final LinearLayout restoreRow;
    public final MaterialButton backButton;
    public final MaterialButton freeTrialButton;
    public final LinearLayout priceSection;
    public final TextView priceText;
    public final TextView oneTimeText;
    public final TextView priceErrorText;
    public final MaterialButton retryButton;
    public final MaterialButton restoreButton;
    public final LinearLayout previewRow;
    public final MaterialButton ownPreviewButton;
    public final LinearLayout errorRow;
    public final TextView statusText;

    public final MaterialButton packageHelpButton;

    public final TextView errorText;

    public final TextView errorDetailText;
    /**
     * Neither state nor cacheFile is set by the constructor.
     */
    public int state = 0;
    public File cacheFile;

    public ProPaywallPanel(final ProofCameraActivity host, final ProofCameraCallback strings, final boolean hasOwnPreview, final ProofCameraRunnable trial, ProofCameraRunnable sample, ProofCameraRunnable retry, ProofCameraRunnable restore) {

        this.strings = strings;

        // root is the view to attach; every other view built here ends up beneath it.
        root = new PreviewLayout(this, host);
        root.setOrientation(LinearLayout.VERTICAL);
        final int pad = LayoutFactory.dp(host, 20);
        root.setPadding(pad, LayoutFactory.dp(host, 8), pad, LayoutFactory.dp(host, 8));
        root.setBackgroundColor(ColorResolver.getColor(host, R.color.pf_gallery_background));

        LinearLayout top = new LinearLayout(host);
        top.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The label is empty so only the arrow icon shows; the button is fixed at 48dp wide and
        // the title takes the remaining width with weight 1.
        backButton = createTextButton(top, "", new ResourceCleanupRunnable(7));
        backButton.setTag("pro-back");
        backButton.setIconResource(R.drawable.ic_arrow_back_24);
        backButton.setContentDescription(strings.localizeOrEmpty("novice_close"));
        backButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutFactory.dp(host, 48), ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView topTitle = createTextView(top, "Proof Camera Pro", false);
        topTitle.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        NestedScrollView scroll = new NestedScrollView(host);
        scroll.setTag("pro-scroll");
        // Height 0 with weight 1 makes the scroll view fill what the top bar and price section
        // leave, keeping the price section visible below it.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        scrollContent = LayoutFactory.createColumn(host);
        scroll.addView(scrollContent);

        // Review mode picks the review heading and 20sp; otherwise the B2C heading at 28sp,
        // overriding the 20sp createTextView sets.
        final boolean compact = LayoutFactory.isReviewMode(host);
        headingView = createTextView(scrollContent, host.getString(compact
                ? R.string.review_pro_heading
                : R.string.b2c_pro_heading), true);
        headingView.setTextSize(compact ? 20 : 28);
        headingView.setPadding(0, 0, 0, LayoutFactory.dp(host, 4));

        TextView core = createTextView(scrollContent, host.getString(R.string.b2c_pro_subtitle), false);
        core.setTag("pro-core-benefit");
        core.setPadding(0, 0, 0, LayoutFactory.dp(host, 8));
        core.setTextColor(ColorResolver.getColor(host, R.color.pf_on_surface));

        previewRow = CardLayoutHelper.addCardSection(scrollContent);
        previewRow.setBackgroundColor(ColorResolver.getColor(host, R.color.pf_primary_container));
        previewRow.setOrientation(LinearLayout.HORIZONTAL);
        previewRow.setGravity(Gravity.CENTER_VERTICAL);
        previewRow.setPadding(LayoutFactory.dp(host, 8), LayoutFactory.dp(host, 4), LayoutFactory.dp(host, 8),
                LayoutFactory.dp(host, 4));
        // Exactly one of the own-preview and sample buttons is visible, chosen by hasOwnPreview.
        ownPreviewButton = createButton(previewRow, strings.localizeOrEmpty("ui_preview_own"), new ResourceCleanupRunnable(7), true);
        ownPreviewButton.setTag("pro-own-preview");
        // The stroke is removed and weight 1 stretches the button across the row's free space.
        ownPreviewButton.setStrokeWidth(0);
        ownPreviewButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ownPreviewButton.setPadding(LayoutFactory.dp(host, 8), 0, LayoutFactory.dp(host, 8), 0);
        ownPreviewButton.setVisibility(hasOwnPreview ? View.VISIBLE : View.GONE);
        View watermark = createTextButton(previewRow, strings.localizeOrEmpty("pro_ux_sample"), sample);
        watermark.setTag("pro-sample");
        watermark.setVisibility(hasOwnPreview ? View.GONE : View.VISIBLE);
        // Each benefit line gets its own mutated check icon, so tinting it leaves other uses of
        // the same drawable untouched; it is bounded to 24dp and placed at the start side.
        int[] props = {R.string.b2c_pro_media, R.string.b2c_pro_watermark};

        for (int i1 = 0; i1 < 2; i1++) {
            TextView p = createTextView(scrollContent, host.getString(props[i1]), false);
            p.setTextColor(ColorResolver.getColor(host, R.color.pf_on_surface));
            Drawable icon = DrawableLoader.load(host, R.drawable.ic_check_16).mutate();
            icon.setTint(ColorResolver.getColor(host, R.color.pf_primary));
            icon.setBounds(0, 0, LayoutFactory.dp(host, 24), LayoutFactory.dp(host, 24));
            p.setCompoundDrawablesRelative(icon, null, null, null);
            p.setCompoundDrawablePadding(LayoutFactory.dp(host, 12));
        }

        TextView integrityBody = createTextView(scrollContent, strings.localizeOrEmpty("ui_integrity"), false);
        integrityBody.setTextSize(14);

        // advancedRow starts hidden; the compare button created last receives it and the scroll
        // view.
        LinearLayout advancedRow = LayoutFactory.createColumn(host);
        advancedRow.setVisibility(View.GONE);
        scrollContent.addView(advancedRow);
        createTextView(advancedRow, strings.localizeOrEmpty("pro_ux_comparison_body") + "\n\n" + strings.localizeOrEmpty("pro_ux_pdf_description"), false);
        packageHelpButton = createTextButton(advancedRow, strings.localizeOrEmpty("ui_zip_use"), new ResourceCleanupRunnable(7));
        packageHelpButton.setTag("pro-package-help");

        statusText = createTextView(scrollContent, "", false);
        // A polite live region makes screen readers announce later changes to this text without
        // interrupting.
        statusText.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);

        freeTrialButton = createButton(scrollContent, strings.localizeOrEmpty("pro_ux_trial"), trial, true);
        freeTrialButton.setTag("pro-free-trial");

        // Added to root, not scrollContent, so prices stay outside the scrolling area.
        priceSection = LayoutFactory.createColumn(host);
        root.addView(priceSection, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        priceText = createTextView(priceSection, "", true);
        priceText.setTag("pro-price");
        priceText.setTextSize(22);
        oneTimeText = createTextView(priceSection, strings.localizeOrEmpty("pro_ux_payment"), false);
        oneTimeText.setTag("pro-one-time");
        oneTimeText.setTextSize(14);
        oneTimeText.setPadding(0, 0, 0, LayoutFactory.dp(host, 4));
        priceErrorText = createTextView(priceSection, host.getString(R.string.b2c_price_error_body), false);
        priceErrorText.setTextSize(14);
        retryButton = createButton(priceSection, strings.localizeOrEmpty("pro_ux_retry"), retry, false);
        retryButton.setTag("pro-retry");

        errorRow = LayoutFactory.createColumn(host);
        // priceSection stacks its children in creation order: price, payment note, error body,
        // retry, errorRow, two hidden error texts, then the restore row.
        priceSection.addView(errorRow,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        errorText = createTextView(priceSection, "", false);
        errorText.setVisibility(View.GONE);
        errorText.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        errorDetailText = createTextView(priceSection, "", false);
        errorDetailText.setVisibility(View.GONE);
        errorDetailText.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        restoreRow = LayoutFactory.createColumn(host);
        priceSection.addView(restoreRow);
        restoreButton = createTextButton(restoreRow, strings.localizeOrEmpty("pro_ux_restore"), restore);
        restoreButton.setTag("pro-restore-purchase");

        // Created last, so it sits at the bottom of the scroll content, after the trial button.
        View compareButton = createTextButton(scrollContent, host.getString(R.string.b2c_more), new CompareToggle(advancedRow, scroll));
        compareButton.setTag("pro-compare");
    }

    /**
     * tonal true gives the outlined style without fill; false gives a default filled button. The
     * Runnable is wrapped in a click listener, text may wrap over several lines, and the button
     * spans the parent's width.
     */
    public static MaterialButton createButton(LinearLayout parent, String text, Runnable onClick, boolean tonal) {
        MaterialButton button = tonal
                ? new MaterialButton(parent.getContext(), null, R.attr.materialButtonOutlinedStyle)
                : new MaterialButton(parent.getContext());
        button.setText(text);
        button.setSingleLine(false);
        LayoutFactory.setFilled(button, !tonal);
        button.setOnClickListener(new RunnableClickListener(onClick,3));
        parent.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    /**
     * An outlined button with its stroke removed and a transparent background tint, leaving only
     * text and icon.
     */
    public static MaterialButton createTextButton(LinearLayout parent, String text, Runnable onClick) {
        MaterialButton button = createButton(parent, text, onClick, true);
        button.setStrokeWidth(0);
        button.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        return button;
    }

    /**
     * Titles get TitleMedium, 20sp, on_surface colour and an accessibility-heading tag; body text
     * gets BodyMedium, 16sp and on_surface_variant. The explicit size is set after the appearance,
     * so it replaces the appearance's size; every view gets 8dp top and bottom padding.
     */
    public static TextView createTextView(LinearLayout parent, String text, boolean title) {
        TextView value = new TextView(parent.getContext());
        value.setText(text);
        value.setTextAppearance(title
                ? R.style.TextAppearance_Material3_TitleMedium
                : R.style.TextAppearance_Material3_BodyMedium);
        value.setTextSize(title ? 20 : 16);
        value.setTextColor(ColorResolver.getColor(value.getContext(), title ? R.color.pf_on_surface : R.color.pf_on_surface_variant));
        if (title) {
            WeakHashMap cache = ViewCacheMap.cache;
            // Marks the view as an accessibility heading.
            new TagSetter(R.id.tag_accessibility_heading, Boolean.class, 0, 28, 3).set(value, Boolean.TRUE);
        }
        int top = LayoutFactory.dp(parent.getContext(), 8);
        value.setPadding(0, top, 0, top);
        parent.addView(value);
        return value;
    }
}
