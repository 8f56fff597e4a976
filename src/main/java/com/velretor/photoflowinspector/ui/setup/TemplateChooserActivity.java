/*
 * Builds a screen for picking an inspection template, in two sections: built-in templates from the
 * entry point's template provider and the user's saved templates loaded through ProofShareHelper.
 * onCreate reads the flow mode, entry mode and return-home flag from the intent, and those values
 * choose the toolbar title, the subtitles, whether the custom guided button appears and whether
 * the saved section is shown at all. Every card is built in code: a MaterialCardView from
 * createTemplateCard, filled by the description, count and hint helpers, sized with dpToPx and
 * colored with resolveThemeColor. In the AI scan picker flow, built-in templates are kept only for
 * one resolved route, and the saved section stays hidden. returnHome finishes the screen,
 * reopening MainActivity first when needed.
 */
package com.velretor.photoflowinspector.ui.setup;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velretor.photoflowinspector.MainActivity;
import com.velretor.photoflowinspector.proofcamera.R;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.AlertDialogHolder;
import unnamed.AnalyticsLogger;
import unnamed.AppInitializer;
import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import unnamed.ChooserClickListener;
import unnamed.ClickActionListener2;
import unnamed.ProofCameraConfig;
import unnamed.ProofCameraEntryPoint;
import unnamed.ProofShareHelper;
import unnamed.ProofShareRecord;
import unnamed.RouteNames;
import unnamed.RouteResolver;
import unnamed.ProofCameraResult;
import unnamed.StringBuilderHelper;
import unnamed.TaggedDispatcher;
import unnamed.TemplateChooserClickListener;
import unnamed.TemplateProvider;
import unnamed.ViewCacheMap;
import unnamed.ViewCompatHelper;
import unnamed.ViewInsetsRequester;

public class TemplateChooserActivity extends BaseActivity {

    /**
     * Null unless the intent carries a non-blank "extra_entry_mode"; stored trimmed.
     */
    public String entryMode;
    /**
     * Used when the intent gives no non-blank "extra_flow_mode"; a given value replaces it,
     * trimmed.
     */
    public String flowMode = "flow_quick_capture";
    /**
     * Read from "extra_return_home_on_back"; returnHome checks it together with isTaskRoot.
     */
    public boolean returnHomeOnBack = false;

    /**
     * Source of the saved templates read by renderUserTemplates; created in onCreate before any
     * rendering.
     */
    public ProofShareHelper templateStore;

    public View rootView;
    public View bottomActionContainer;

    public MaterialToolbar toolbar;
    public TextView subtitleView;
    public TextView builtInTitleView;
    public TextView builtInSubtitleView;
    public LinearLayout builtInContainer;
    public TextView userTitleView;
    public TextView userSubtitleView;
    public TextView noUserTemplatesView;
    public LinearLayout userTemplateContainer;
    public MaterialButton customGuidedButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);
        setContentView(R.layout.activity_template_chooser);

        templateStore = new ProofShareHelper(this);

        rootView = findViewById(R.id.main);
        bottomActionContainer = findViewById(R.id.bottomActionContainer);

        toolbar = findViewById(R.id.toolbar);
        subtitleView = findViewById(R.id.tvScreenSubtitle);
        builtInTitleView = findViewById(R.id.tvBuiltInTitle);
        builtInSubtitleView = findViewById(R.id.tvBuiltInSubtitle);
        builtInContainer = findViewById(R.id.builtInTemplateContainer);
        userTitleView = findViewById(R.id.tvUserTitle);
        userSubtitleView = findViewById(R.id.tvUserSubtitle);
        noUserTemplatesView = findViewById(R.id.tvNoUserTemplates);
        userTemplateContainer = findViewById(R.id.userTemplateContainer);
        customGuidedButton = findViewById(R.id.btnCustomGuided);

        Intent incomingIntent = getIntent();
        String incomingFlowMode = incomingIntent != null
                ? incomingIntent.getStringExtra("extra_flow_mode")
                : null;

        // Trimming means " flow_guided_setup " matches the guided-setup checks below, while a
        // blank value keeps the default.
        if (incomingFlowMode != null && !incomingFlowMode.trim().isEmpty()) {
            flowMode = incomingFlowMode.trim();
        }

        Intent entryModeIntent = getIntent();
        String incomingEntryMode = entryModeIntent != null
                ? entryModeIntent.getStringExtra("extra_entry_mode")
                : null;

        if (incomingEntryMode != null && !incomingEntryMode.trim().isEmpty()) {
            entryMode = incomingEntryMode.trim();
        }

        Intent returnIntent = getIntent();
        returnHomeOnBack = returnIntent != null
                && returnIntent.getBooleanExtra("extra_return_home_on_back", false);

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 6));

        if (rootView != null) {
            TaggedDispatcher insetsListener = new TaggedDispatcher(24, this);
            WeakHashMap viewMap = ViewCacheMap.map;
            ViewCompatHelper.setInsetsListener(rootView, insetsListener);

            // Asks for a new insets pass, so the listener just installed receives the current
            // insets.
            ViewInsetsRequester.requestApplyInsets(rootView);
        }

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new ChooserClickListener(this, 0));
        }

        if (customGuidedButton != null) {
            // The custom guided button exists only in the guided-setup flow and is hidden in every
            // other flow.
            if ("flow_guided_setup".equals(flowMode)) {
                customGuidedButton.setVisibility(View.VISIBLE);
                customGuidedButton.setText(R.string.template_create_custom_guided);
                customGuidedButton.setOnClickListener(new ChooserClickListener(this, 1));
            } else {
                customGuidedButton.setVisibility(View.GONE);
            }
        }

        if (toolbar != null) {
            toolbar.setTitle(
                    "flow_ai_scan_picker".equals(flowMode)
                            ? R.string.ai_scan_template_picker_title
                            : R.string.choose_type_title
            );
        }

        // Flow mode is checked before entry mode, so a guided-setup flow launched with entry mode
        // "pickup" still gets the guided-setup subtitle; entry mode only decides for the other
        // flows.
        if (subtitleView != null) {
            if ("flow_ai_scan_picker".equals(flowMode)) {
                subtitleView.setText(R.string.template_chooser_subtitle_start_inspection);
            } else if ("flow_guided_setup".equals(flowMode)) {
                subtitleView.setText(R.string.template_chooser_subtitle_guided_setup);
            } else if ("pickup".equals(entryMode)) {
                subtitleView.setText(R.string.template_chooser_subtitle_pickup);
            } else if ("return".equals(entryMode)) {
                subtitleView.setText(R.string.template_chooser_subtitle_return);
            } else {
                subtitleView.setText(R.string.template_chooser_subtitle_start_inspection);
            }
        }

        if (builtInTitleView != null) {
            builtInTitleView.setText(R.string.template_section_ready);
        }

        if (builtInSubtitleView != null) {
            if ("flow_guided_setup".equals(flowMode)) {
                builtInSubtitleView.setText(R.string.template_section_ready_subtitle_setup);
            } else {
                builtInSubtitleView.setText(R.string.template_section_ready_subtitle_start);
            }
        }

        if (userTitleView != null) {
            userTitleView.setText(R.string.template_section_saved);
        }

        // In the AI scan picker the whole saved section is hidden here; otherwise only its texts
        // are set, and renderUserTemplates later shows or hides it depending on whether any saved
        // template exists.
        if ("flow_ai_scan_picker".equals(flowMode)) {
            if (userTitleView != null) {
                userTitleView.setVisibility(View.GONE);
            }

            if (userSubtitleView != null) {
                userSubtitleView.setVisibility(View.GONE);
            }

            if (noUserTemplatesView != null) {
                noUserTemplatesView.setVisibility(View.GONE);
            }

            if (userTemplateContainer != null) {
                userTemplateContainer.setVisibility(View.GONE);
            }
        } else {
            if (userSubtitleView != null) {
                if ("flow_guided_setup".equals(flowMode)) {
                    userSubtitleView.setText(R.string.template_section_saved_subtitle_setup);
                } else {
                    userSubtitleView.setText(R.string.template_section_saved_subtitle_start);
                }
            }

            if (noUserTemplatesView != null) {
                if ("flow_guided_setup".equals(flowMode)) {
                    noUserTemplatesView.setText(R.string.template_no_saved_templates_guided);
                } else {
                    noUserTemplatesView.setText(R.string.template_no_saved_templates_start);
                }
            }
        }

        // The screen view and the viewed event both carry the flow mode resolved above.
        AnalyticsLogger.logScreen(this, "template_chooser");
        AnalyticsLogger.logEvent(
                this,
                AnalyticsLogger.params("flow_mode", flowMode),
                "template_chooser_viewed"
        );

        if (builtInContainer != null) {
            // The container is cleared before cards are added, so the built-in section holds only
            // the cards made below.
            builtInContainer.removeAllViews();

            TemplateProvider templateProvider = (TemplateProvider) ProofCameraEntryPoint.instance.templateProvider;
            List<ProofCameraConfig> templates = new ArrayList<>();
            // The list starts with the provider's default template alone.
            templates.add((ProofCameraConfig) templateProvider.defaultTemplate);

            // Only "pickup" and "return" map to a preferred flavor id; any other entry mode leaves
            // the list as built above.
            if (entryMode != null && !entryMode.trim().isEmpty()) {
                String preferredFlavorId = null;

                if ("pickup".equals(entryMode)) {
                    preferredFlavorId = "rental_pickup_record";
                } else if ("return".equals(entryMode)) {
                    preferredFlavorId = "rental_return_proof";
                }

                if (preferredFlavorId != null) {
                    // Preferred templates go first, the rest keep their order behind them
                    List<ProofCameraConfig> filtered = new ArrayList<>();
                    List<ProofCameraConfig> others = new ArrayList<>();

                    for (ProofCameraConfig template : templates) {
                        if (preferredFlavorId.equals("proof_camera_instant")) {
                            filtered.add(template);
                        } else {
                            others.add(template);
                        }
                    }

                    filtered.addAll(others);
                    templates = filtered;
                }
            }

            for (ProofCameraConfig template : templates) {
                // In the AI scan picker only templates whose resolved route equals 1 get a card;
                // logRouting also writes a debug line for each template it checks.
                if ("flow_ai_scan_picker".equals(flowMode)
                        && logRouting(template, "ai_scan_picker_filter") != 1) {
                    continue;
                }

                MaterialCardView card = createTemplateCard();
                LinearLayout content = new LinearLayout(this);
                content.setOrientation(LinearLayout.VERTICAL);
                content.setPadding(dpToPx(18), dpToPx(18), dpToPx(18), dpToPx(18));

                String titleText = getString(template.titleResId);

                TextView titleView = new TextView(this);
                titleView.setText(titleText);
                titleView.setTextSize(18f);
                titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
                titleView.setTextColor(resolveThemeColor(R.attr.colorOnSurface));
                content.addView(titleView);

                content.addView(createDescriptionView(getString(template.descriptionResId)));

                List sections = template.sections;
                // A null section list counts as zero, and the plural text is picked for that
                // count.
                int sectionCount = sections != null ? sections.size() : 0;
                content.addView(createCountView(
                        getResources().getQuantityString(
                                R.plurals.template_section_count,
                                sectionCount,
                                sectionCount
                        )
                ));

                String hintText;

                // The flow-specific hints below are used only when looking up the shared usage
                // hint throws.
                try {
                    hintText = getString(R.string.proof_camera_template_usage_hint);
                } catch (Exception e) {
                    if ("flow_guided_setup".equals(flowMode)) {
                        hintText = getString(R.string.template_action_hint_open_in_setup);
                    } else {
                        hintText = getString(R.string.template_action_hint_start_ready_inspection);
                    }
                }

                content.addView(createHintView(hintText));

                card.addView(content);
                // Each built-in card's listener holds its own template, with the int argument 8.
                card.setOnClickListener(new ClickActionListener2(this, 8, template));

                builtInContainer.addView(card);
            }
        }

        renderUserTemplates();
    }

    /**
     * Resolves the template's route through RouteResolver, writes one debug line with the launch
     * point, route name, current flow mode, fixed ids and the resolver's reason, and returns the
     * route unchanged so the caller can filter on it. For example, from the built-in loop the line
     * begins "AI Scan routing launchPoint=ai_scan_picker_filter route=", then the route's name.
     */
    public final int logRouting(
            ProofCameraConfig config,
            String launchPoint
    ) {
        int route = RouteResolver.resolveRoute(config);

        StringBuilder message = StringBuilderHelper.concat("AI Scan routing launchPoint=", launchPoint, " route=")
                .append(RouteNames.nameOf(route))
                .append(" flowMode=").append(flowMode)
                .append(" templateId=proof_camera_instant flavorId=proofcamera templateFlavorId=proofcamera reason=");

        Log.d(
                "TemplateChooserActivity",
                message.append(RouteResolver.routeReason(config)).toString()
        );

        return route;
    }

    /**
     * When the screen was asked to return home, or is the last activity in its task, MainActivity
     * is started with CLEAR_TOP and SINGLE_TOP, so an existing instance is brought forward and the
     * activities above it are closed. finish then runs in every case.
     */
    public final void returnHome() {
        if (returnHomeOnBack || isTaskRoot()) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(mainIntent);
        }

        finish();
    }

    /**
     * Rebuilds the saved-template section from templateStore, after clearing it. In the AI scan
     * picker it hides the section and returns before loading anything. A null store gives an empty
     * list, which shows the no-templates message and hides the title, subtitle and container.
     */
    public final void renderUserTemplates() {
        if ("flow_ai_scan_picker".equals(flowMode)) {
            if (userTitleView != null) {
                userTitleView.setVisibility(View.GONE);
            }

            if (userSubtitleView != null) {
                userSubtitleView.setVisibility(View.GONE);
            }

            if (noUserTemplatesView != null) {
                noUserTemplatesView.setVisibility(View.GONE);
            }

            if (userTemplateContainer != null) {
                userTemplateContainer.setVisibility(View.GONE);
            }

            return;
        }

        if (userTemplateContainer == null) {
            return;
        }

        userTemplateContainer.removeAllViews();

        List<? extends ProofShareRecord> userTemplateRecords = new ArrayList<>();

        if (templateStore != null) {
            userTemplateRecords = templateStore.loadUserTemplates();
        }

        // The title, subtitle and container follow this flag, and the empty message takes the
        // opposite visibility.
        boolean hasUserTemplates = !userTemplateRecords.isEmpty();

        if (userTitleView != null) {
            userTitleView.setVisibility(hasUserTemplates ? View.VISIBLE : View.GONE);
        }

        if (userSubtitleView != null) {
            userSubtitleView.setVisibility(hasUserTemplates ? View.VISIBLE : View.GONE);
        }

        if (userTemplateContainer != null) {
            userTemplateContainer.setVisibility(hasUserTemplates ? View.VISIBLE : View.GONE);
        }

        if (noUserTemplatesView != null) {
            noUserTemplatesView.setVisibility(hasUserTemplates ? View.GONE : View.VISIBLE);
        }

        for (ProofShareRecord record : userTemplateRecords) {
            MaterialCardView card = createTemplateCard();
            // A FrameLayout lets the delete button and its label overlay the card's top end while
            // the text column fills the width below them.
            FrameLayout cardRoot = new FrameLayout(this);
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(dpToPx(18), dpToPx(18), dpToPx(18), dpToPx(18));

            String badgeText = getString(R.string.template_badge_saved);

            TextView badgeView = new TextView(this);
            badgeView.setText(badgeText);
            badgeView.setTextSize(11f);
            badgeView.setTypeface(badgeView.getTypeface(), Typeface.BOLD);
            badgeView.setTextColor(resolveThemeColor(R.attr.colorPrimary));

            LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            badgeParams.bottomMargin = dpToPx(8);
            badgeView.setLayoutParams(badgeParams);
            content.addView(badgeView);

            String titleText = record.title;

            TextView titleView = new TextView(this);
            titleView.setText(titleText);
            titleView.setTextSize(18f);
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
            titleView.setTextColor(resolveThemeColor(R.attr.colorOnSurface));
            content.addView(titleView);

            String descriptionText = record.description;

            // A null or blank description falls back to the shared saved-template text.
            if (descriptionText == null || descriptionText.trim().isEmpty()) {
                descriptionText = getString(R.string.template_saved_fallback_description);
            }

            content.addView(createDescriptionView(descriptionText));

            int sectionCount = record.sections != null ? record.sections.size() : 0;

            content.addView(createCountView(
                    getResources().getQuantityString(
                            R.plurals.template_section_count,
                            sectionCount,
                            sectionCount
                    )
            ));

            String hintText;

            // The hint depends only on whether the flow is guided setup.
            if ("flow_guided_setup".equals(flowMode)) {
                hintText = getString(R.string.template_action_hint_continue_saved_setup);
            } else {
                hintText = getString(R.string.template_action_hint_start_saved_inspection);
            }

            content.addView(createHintView(hintText));

            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            cardRoot.addView(content, contentParams);

            ImageButton deleteButton = new ImageButton(this);
            deleteButton.setImageResource(R.drawable.ic_delete_24);
            // This transparent background is replaced below by the theme's borderless ripple.
            deleteButton.setBackgroundResource(android.R.color.transparent);
            deleteButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            deleteButton.setPadding(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6));
            deleteButton.setContentDescription(getString(R.string.common_delete));
            deleteButton.setClickable(true);
            // The button takes clicks but never focus.
            deleteButton.setFocusable(false);
            deleteButton.setFocusableInTouchMode(false);
            deleteButton.setAlpha(0.65f);
            // Tinted with the theme's error color and drawn at 65% opacity.
            deleteButton.setColorFilter(resolveThemeColor(R.attr.colorError));

            TypedValue deleteTouchFeedback = new TypedValue();
            getTheme().resolveAttribute(
                    android.R.attr.selectableItemBackgroundBorderless,
                    deleteTouchFeedback,
                    true
            );
            // The resolved resourceId is the ripple drawable from the theme, shown when the button
            // is pressed.
            deleteButton.setBackgroundResource(deleteTouchFeedback.resourceId);

            FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(
                    dpToPx(36),
                    dpToPx(36)
            );
            deleteParams.topMargin = dpToPx(10);
            deleteParams.rightMargin = dpToPx(10);
            // The button is a 36dp square, 10dp in from the top and end edges.
            deleteParams.gravity = Gravity.TOP | Gravity.END;
            cardRoot.addView(deleteButton, deleteParams);

            // The delete button's word sits beside it, on the badge's line.
            TextView deleteLabel = new TextView(this, null, 0, R.style.ControlLabel);
            deleteLabel.setText(R.string.common_delete);
            FrameLayout.LayoutParams deleteLabelParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    dpToPx(36),
                    Gravity.TOP | Gravity.END
            );
            deleteLabelParams.topMargin = dpToPx(10);
            // 46dp equals the button's 36dp width plus its 10dp margin, so the label's end lines
            // up with the button's start edge.
            deleteLabelParams.rightMargin = dpToPx(46);
            cardRoot.addView(deleteLabel, deleteLabelParams);

            // The delete button, its word and the card share one listener class and differ only in
            // the last argument. A tap on the button or the word is consumed there and never
            // reaches the card.
            deleteButton.setOnClickListener(new TemplateChooserClickListener(this, (ProofCameraResult) record, 0));
            deleteLabel.setOnClickListener(new TemplateChooserClickListener(this, (ProofCameraResult) record, 0));

            card.addView(cardRoot);

            // A tap on the card passes the same record with the int argument 1, while the delete
            // button and its label pass 0.
            card.setOnClickListener(new TemplateChooserClickListener(this, (ProofCameraResult) record, 1));

            userTemplateContainer.addView(card);
        }
    }

    /**
     * Builds the shell shared by built-in and saved cards: no elevation, a 24dp corner radius, a
     * 1dp outline in colorOutlineVariant and a colorSurface fill. LinearLayout params are used
     * because both containers are LinearLayouts; the 16dp bottom margin spaces stacked cards.
     */
    public final MaterialCardView createTemplateCard() {
        MaterialCardView card = new MaterialCardView(this);
        card.setUseCompatPadding(false);
        card.setClickable(true);
        card.setFocusable(true);
        card.setCardElevation(0f);
        card.setRadius(dpToPx(24));
        card.setStrokeWidth(dpToPx(1));
        card.setStrokeColor(resolveThemeColor(R.attr.colorOutlineVariant));
        card.setCardBackgroundColor(resolveThemeColor(R.attr.colorSurface));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 0, 0, dpToPx(16));
        card.setLayoutParams(params);

        return card;
    }

    /**
     * Secondary text at 14sp with an 8dp gap above, placed under the card title.
     */
    public final TextView createDescriptionView(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(14f);
        view.setTextColor(resolveThemeColor(R.attr.colorOnSurfaceVariant));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = dpToPx(8);
        view.setLayoutParams(params);

        return view;
    }

    /**
     * Section count line at 12sp with a 14dp gap above, set apart from the description.
     */
    public final TextView createCountView(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(12f);
        view.setTextColor(resolveThemeColor(R.attr.colorOnSurfaceVariant));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = dpToPx(14);
        view.setLayoutParams(params);

        return view;
    }

    /**
     * Action hint at 12sp with a 10dp gap above; the typeface is set to normal and opacity to
     * full.
     */
    public final TextView createHintView(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(12f);
        view.setTypeface(view.getTypeface(), Typeface.NORMAL);
        view.setTextColor(resolveThemeColor(R.attr.colorOnSurfaceVariant));
        view.setAlpha(1f);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = dpToPx(10);
        view.setLayoutParams(params);

        return view;
    }

    /**
     * Multiplies by the display density and rounds to the nearest pixel; for example, 18dp at
     * density 2.75 gives 49.5, which rounds to 50.
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Resolves the attribute with references followed, and returns the TypedValue's data field,
     * which holds the packed color int for a color attribute.
     */
    public final int resolveThemeColor(int attrResId) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(attrResId, typedValue, true);
        return typedValue.data;
    }

    /**
     * Clears the dialog window's background, so the rounded colorSurface drawable with 28dp
     * corners on the dialog's parentPanel shows its corners. It returns early, with only the first
     * step done or none, when the window, the decor view or the panel is missing.
     */
    public final void styleDialogBackground(AlertDialogHolder dialog) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View decorView = dialog.getWindow() != null
                ? dialog.getWindow().getDecorView()
                : null;

        if (decorView == null) {
            return;
        }

        View dialogPanel = decorView.findViewById(R.id.parentPanel);

        if (dialogPanel == null) {
            return;
        }

        GradientDrawable dialogBackground = new GradientDrawable();
        dialogBackground.setColor(resolveThemeColor(R.attr.colorSurface));
        dialogBackground.setCornerRadius(dpToPx(28));
        dialogPanel.setBackground(dialogBackground);
    }
}
