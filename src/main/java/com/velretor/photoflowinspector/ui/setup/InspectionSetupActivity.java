/*
 * Sets up a screen where a user reviews and edits an ordered list of photo steps taken from a
 * chosen template, names the session, and then saves the template or starts from it. onCreate
 * picks a template from saved state, from the launching intent's source extras, or from a default
 * config. loadTemplate copies that template into the shared steps list, and updateHeader and
 * renderSteps draw it. The step dialog builds one photo-hint field per required photo and resizes
 * as the counts change. onSaveInstanceState writes the steps as JSON in the same shape that
 * onCreate reads back, and applyTemplateSource records on a SessionManager which kind of source
 * the template came from.
 */
package com.velretor.photoflowinspector.ui.setup;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velretor.photoflowinspector.proofcamera.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NavigationClickListener;
import unnamed.AlertDialogBuilder;
import unnamed.AlertDialogHolder;
import unnamed.AnalyticsLogger;
import unnamed.AppInitializer;
import unnamed.BaseActivity;
import unnamed.ColorUtils2;
import unnamed.DialogShowListener;
import unnamed.ItemVisitor;
import unnamed.LayoutSpec;
import unnamed.MaxPhotosWatcher;
import unnamed.MinPhotosWatcher;
import unnamed.PairHolder;
import unnamed.ProofCameraConfig;
import unnamed.ProofCameraInstantFactory;
import unnamed.ProofCameraRegistry;
import unnamed.ProofCameraResult;
import unnamed.ProofShareHelper;
import unnamed.RequestInsetsRunnable;
import unnamed.SessionManager;
import unnamed.SessionNameProvider;
import unnamed.SetupListener;
import unnamed.StepClickListener;
import unnamed.ViewCompatHelper;
import unnamed.ViewInsetsRequester;

public class InspectionSetupActivity extends BaseActivity {

    public static final int NO_OFFSET = 0;

    /**
     * Intent extra holding the source kind; onCreate recognises "built_in", "user_saved" and
     * "custom_blank", and any other value (or none) loads the default template.
     */
    private static final String EXTRA_TEMPLATE_SOURCE = "extra_template_source";

    /**
     * Intent extra naming the template to load; it is used only with the "built_in" and
     * "user_saved" source kinds.
     */
    private static final String EXTRA_TEMPLATE_ID = "extra_template_id";

    public View appBar;
    public MaterialToolbar toolbar;

    public View scrollView;
    public LinearLayout stepsContainer;
    public TextInputEditText sessionNameInput;
    public MaterialButton addStepButton;
    public MaterialButton saveTemplateButton;
    public MaterialButton startInspectionButton;

    public TextView headerTitle;
    public TextView headerSubtitle;

    public View bottomBar;
    public View bottomActionsContainer;

    /**
     * Working list of steps that renderSteps draws, buildTemplate copies and onSaveInstanceState
     * serialises; entries come from copy() calls, not from the template's own list.
     */
    public final ArrayList<LayoutSpec> steps = new ArrayList<>();

    public ProofShareHelper templateStore;
    /**
     * Template currently in use, read by the header, by resolveTemplateId and buildTemplate, and
     * by applyTemplateSource to choose the source kind.
     */
    public ProofCameraResult template;

    /**
     * Null on a fresh start; only restored from saved state here.
     */
    public String sessionId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView and the view lookups that follow.
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);
        setContentView(R.layout.activity_inspection_setup);

        templateStore = new ProofShareHelper(this);

        appBar = findViewById(R.id.appBar);
        toolbar = findViewById(R.id.toolbar);
        scrollView = findViewById(R.id.scrollView);
        bottomBar = findViewById(R.id.bottomBar);
        bottomActionsContainer = findViewById(R.id.bottomActionsContainer);
        stepsContainer = findViewById(R.id.containerSteps);
        sessionNameInput = findViewById(R.id.etSessionName);
        addStepButton = findViewById(R.id.btnAddStep);
        saveTemplateButton = findViewById(R.id.btnSaveTemplateVisible);
        startInspectionButton = findViewById(R.id.btnStartInspection);
        headerTitle = findViewById(R.id.tvHeaderTitle);
        headerSubtitle = findViewById(R.id.tvHeaderSubtitle);

        // Window insets are handled only when the root view exists; every other view lookup below
        // is also null-checked before use.
        View rootView = findViewById(R.id.main);
        if (rootView != null) {
            ViewCompatHelper.setInsetsListener(rootView, new SetupListener(this));
            if (bottomBar != null) {
                // Posting on the bottom bar queues the request to run after onCreate returns,
                // rather than applying insets at once as the else branch does.
                bottomBar.post(new RequestInsetsRunnable(rootView, 1));
            } else {
                ViewInsetsRequester.requestApplyInsets(rootView);
            }
        }

        // Toolbar
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new NavigationClickListener(3, this));
            Menu menu = toolbar.getMenu();
            // Clearing first drops any items already on the toolbar menu, so it holds only the
            // single entry with id 1001.
            menu.clear();
            menu.add(Menu.NONE, 1001, Menu.NONE, getString(R.string.setup_menu_template));
            toolbar.setOnMenuItemClickListener(new SetupListener(this));
        }

        // The steps list is emptied before either branch fills it, so it holds only what the
        // branch below restores or loads.
        steps.clear();
        // Restore or load initial state from intent when not restoring
        if (savedInstanceState != null) {
            sessionId = savedInstanceState.getString("state_session_id");
            String restoredSessionName = savedInstanceState.getString("state_session_name");
            // An empty or missing restored name falls back to the generated default, because
            // fillDefaultSessionName only writes into an empty field.
            if (!TextUtils.isEmpty(restoredSessionName) && sessionNameInput != null) {
                sessionNameInput.setText(restoredSessionName);
            } else {
                fillDefaultSessionName();
            }

            String tId = savedInstanceState.getString("state_template_id", "");
            // Defaults cover a bundle that has no template keys, which happens when template was
            // null at save time.
            String tName = savedInstanceState.getString("state_template_name", "Custom inspection");
            String tDesc = savedInstanceState.getString("state_template_desc", "");
            boolean builtIn = savedInstanceState.getBoolean("state_template_built_in", false);
            String sourceId = savedInstanceState.getString("state_template_source_id", null);

            String stepsJson = savedInstanceState.getString("state_steps_json", null);
            ArrayList<LayoutSpec> restoredSteps = new ArrayList<>();
            if (stepsJson != null && !stepsJson.trim().isEmpty()) {
                // A parse failure stops the loop, and steps parsed before it stay in
                // restoredSteps.
                try {
                    org.json.JSONArray arr = new org.json.JSONArray(stepsJson);
                    for (int i = 0; i < arr.length(); i++) {
                        org.json.JSONObject obj = arr.optJSONObject(i);
                        // Entries that are not JSON objects are skipped and do not take up a step.
                        if (obj == null) continue;

                        ArrayList<String> hints = new ArrayList<>();
                        org.json.JSONArray hintsArr = obj.optJSONArray("photo_hints");
                        if (hintsArr != null) {
                            for (int j = 0; j < hintsArr.length(); j++) {
                                String h = hintsArr.optString(j, "");
                                // Blank hints are dropped and the rest are trimmed, so [" Front ",
                                // ""] restores as ["Front"].
                                if (h != null && !h.trim().isEmpty()) {
                                    hints.add(h.trim());
                                }
                            }
                        }
                        // The id defaults to "step_" plus the 1-based position. The min count is
                        // clamped to 0 or more, and the max is raised to at least the min:
                        // min_photos 3 with max_photos 1 gives 3 and 3, min_photos -2 gives 0, and
                        // a missing max_photos equals the min.
                        restoredSteps.add(new LayoutSpec(
                                obj.optString("id", "step_" + (i + 1)),
                                obj.optString("label", ""),
                                obj.optString("hint", ""),
                                Math.max(0, obj.optInt("min_photos", 0)),
                                Math.max(Math.max(0, obj.optInt("min_photos", 0)), obj.optInt("max_photos", Math.max(0, obj.optInt("min_photos", 0)))),
                                hints,
                                obj.optString("extra_photo_hint", ""),
                                obj.optBoolean("built_in", false),
                                obj.optInt("title_res_id", 0),
                                obj.optInt("instruction_res_id", 0),
                                obj.optInt("intent_res_id", 0),
                                obj.optInt("focus_res_id", 0)
                        ));
                    }
                } catch (Exception ignored) {}
            }

            // The template keeps restoredSteps as its list, while steps below gets a copy() of
            // each entry.
            template = new ProofCameraResult(tId, tName, tDesc, builtIn, sourceId, restoredSteps);
            steps.clear();
            for (LayoutSpec step : restoredSteps) steps.add(step.copy());

            // A restored state with zero steps and no saved template is replaced here.
            // It becomes the "proof_camera_instant" template, or a blank custom template if that
            // config is not registered.
            if (steps.isEmpty() && !savedInstanceState.containsKey("state_template_id")) {
                // containsKey fails only when template was null at save time, since
                // onSaveInstanceState writes the template keys whenever a template exists.
                ProofCameraConfig tpl = ProofCameraRegistry.findConfig("proof_camera_instant");
                if (tpl == null) {
                    template = new ProofCameraResult("blank_custom", getString(R.string.template_blank_custom_title), getString(R.string.template_blank_custom_desc), false, null, new ArrayList<LayoutSpec>());
                    steps.clear();
                } else {
                    loadTemplate(ProofCameraInstantFactory.buildInstantProofCamera(this, tpl));
                }
            }
        } else {
            sessionId = null;
            // A fresh start has no session id and always gets the generated default name.
            fillDefaultSessionName();

            // Read template source intent extras
            Intent startIntent = getIntent();
            String templateSourceType = startIntent != null ? startIntent.getStringExtra(EXTRA_TEMPLATE_SOURCE) : null;
            // Extras are trimmed and blank values become null, so a whitespace-only extra counts
            // as absent.
            if (templateSourceType != null) templateSourceType = templateSourceType.trim();
            if (templateSourceType == null || templateSourceType.isEmpty()) templateSourceType = null;
            String templateSourceId = startIntent != null ? startIntent.getStringExtra(EXTRA_TEMPLATE_ID) : null;
            if (templateSourceId != null) templateSourceId = templateSourceId.trim();
            if (templateSourceId == null || templateSourceId.isEmpty()) templateSourceId = null;

            // A "built_in" or "user_saved" kind with no id does not match here and falls through
            // to the final else, which loads the default template.
            if ("built_in".equals(templateSourceType) && templateSourceId != null) {
                // Load built-in template
                ProofCameraConfig tpl = ProofCameraRegistry.findConfig(templateSourceId);
                // An unknown built-in id leads to an empty blank custom template rather than the
                // default.
                if (tpl == null) {
                    template = new ProofCameraResult("blank_custom", getString(R.string.template_blank_custom_title), getString(R.string.template_blank_custom_desc), false, null, new ArrayList<LayoutSpec>());
                    steps.clear();
                } else {
                    ProofCameraResult built = ProofCameraInstantFactory.buildInstantProofCamera(this, tpl);
                    loadTemplate(built);
                }
            } else if ("user_saved".equals(templateSourceType) && templateSourceId != null) {
                // Load user-saved template from file store
                ProofShareHelper store = templateStore;
                if (store == null) {
                    template = new ProofCameraResult("blank_custom", getString(R.string.template_blank_custom_title), getString(R.string.template_blank_custom_desc), false, null, new ArrayList<LayoutSpec>());
                    steps.clear();
                } else {
                    ProofCameraResult loaded = null;
                    if (!templateSourceId.trim().isEmpty()) {
                        // The user template file is named after the trimmed id with ".json" added,
                        // inside the helper's user templates directory, e.g. id "abc" reads
                        // "abc.json".
                        File file = new File(store.getUserTemplatesDir(), templateSourceId.trim() + ".json");
                        if (file.isFile()) {
                            // Any read or parse failure leaves loaded null, which leads to the
                            // blank custom template below.
                            try {
                                String json = ProofShareHelper.readFileText(file);
                                JSONObject obj = new JSONObject(json);
                                loaded = ProofShareHelper.parseTemplate(obj);
                            } catch (Exception ignored) {}
                        }
                    }
                    if (loaded == null) {
                        template = new ProofCameraResult("blank_custom", getString(R.string.template_blank_custom_title), getString(R.string.template_blank_custom_desc), false, null, new ArrayList<LayoutSpec>());
                        steps.clear();
                    } else {
                        loadTemplate(loaded);
                    }
                }
            } else if ("custom_blank".equals(templateSourceType)) {
                // Start with blank custom template
                template = new ProofCameraResult("blank_custom", getString(R.string.template_blank_custom_title), getString(R.string.template_blank_custom_desc), false, null, new ArrayList<LayoutSpec>());
                steps.clear();
            } else {
                // No intent source — fall back to the default built-in template
                ProofCameraConfig tpl = ProofCameraRegistry.findConfig("proof_camera_instant");
                if (tpl == null) {
                    template = new ProofCameraResult("blank_custom", getString(R.string.template_blank_custom_title), getString(R.string.template_blank_custom_desc), false, null, new ArrayList<LayoutSpec>());
                    steps.clear();
                } else {
                    ProofCameraResult built = ProofCameraInstantFactory.buildInstantProofCamera(this, tpl);
                    loadTemplate(built);
                }
            }
        }

        // Button listeners
        if (addStepButton != null) {
            // Each button gets the same listener type with index -1 and a different mode number.
            addStepButton.setOnClickListener(new StepClickListener(this, -1, 0));
        }
        if (saveTemplateButton != null) {
            saveTemplateButton.setOnClickListener(new StepClickListener(this, -1, 2));
        }
        if (startInspectionButton != null) {
            startInspectionButton.setOnClickListener(new StepClickListener(this, -1, 3));
        }

        // These run on every path, because the blank-template branches set template directly and
        // never call loadTemplate, which would otherwise refresh the screen.
        updateHeader();
        renderSteps();

        // Logged once per onCreate, which includes re-creation from saved state.
        AnalyticsLogger.logScreen(this, "inspection_setup");
    }

    /**
     * Writes the generated name only into an empty field, so restored or typed text is kept; the
     * cursor moves to the end of the inserted name.
     */
    public final void fillDefaultSessionName() {
        String defaultSessionName = SessionNameProvider.defaultSessionName(this);
        if (sessionNameInput != null && TextUtils.isEmpty(sessionNameInput.getText())) {
            sessionNameInput.setText(defaultSessionName);
            sessionNameInput.setSelection(defaultSessionName.length());
        }
    }

    /**
     * Keeps copy() results of the template and of each of its steps, then redraws the header and
     * rows; callers need not call updateHeader or renderSteps themselves.
     */
    public final void loadTemplate(ProofCameraResult newTemplate) {
        template = newTemplate.copy();
        steps.clear();
        for (LayoutSpec step : template.steps) {
            steps.add(step.copy());
        }
        updateHeader();
        renderSteps();
    }

    /**
     * The title falls back to a string resource when the name is null or blank. The subtitle
     * checks, in order, for no template, then a non-blank description, then the built-in flag, and
     * otherwise uses the custom subtitle.
     */
    public final void updateHeader() {
        if (headerTitle != null) {
            String title = (template != null && template.templateName != null && !template.templateName.trim().isEmpty())
                    ? template.templateName
                    : getString(R.string.setup_header_fallback);
            headerTitle.setText(title);
        }
        if (headerSubtitle != null) {
            String subtitle;
            if (template == null) {
                subtitle = getString(R.string.setup_header_no_template);
            } else if (template.templateDesc != null && !template.templateDesc.trim().isEmpty()) {
                subtitle = template.templateDesc;
            } else if (template.builtIn) {
                subtitle = getString(R.string.setup_header_builtin_subtitle);
            } else {
                subtitle = getString(R.string.setup_header_custom_subtitle);
            }
            headerSubtitle.setText(subtitle);
        }
    }

    /**
     * Prefers the source id over the template id, trims the one it picks, and returns null when
     * both are null or blank; e.g. sourceId " abc " gives "abc" whatever templateId holds.
     */
    public final String resolveTemplateId() {
        if (template == null) {
            return null;
        }
        if (template.sourceId != null && !template.sourceId.trim().isEmpty()) {
            return template.sourceId.trim();
        }
        if (template.templateId != null && !template.templateId.trim().isEmpty()) {
            return template.templateId.trim();
        }
        return null;
    }

    // Collects trimmed labels and hints of all steps that have a non-empty label
    public final PairHolder buildStepLabelsState() {
        // Steps with a blank title are skipped as a pair, so the primary and secondary lists
        // always have the same length and stay aligned by position.
        PairHolder state = new PairHolder(18);
        for (LayoutSpec step : steps) {
            if (step == null) {
                continue;
            }
            String label = step.title != null ? step.title.trim() : "";
            String hint = step.subtitle != null ? step.subtitle.trim() : "";
            if (!label.isEmpty()) {
                ((ArrayList<String>) state.primary).add(label);
                ((ArrayList<String>) state.secondary).add(hint);
            }
        }
        return state;
    }

    /**
     * The argument is used only when the current template has no usable name; otherwise the
     * trimmed current name wins. The result is always marked not built-in, keeps the current id,
     * description and source id, and falls back to id "guided_runtime" and an empty description
     * when there is no template.
     */
    public final ProofCameraResult buildTemplate(String templateName) {
        ArrayList<LayoutSpec> stepCopies = new ArrayList<>();
        for (int i = 0; i < steps.size(); i++) {
            LayoutSpec step = steps.get(i);
            // Null entries in steps are left out of the copy, so the result can have fewer steps
            // than the screen list.
            if (step != null) {
                stepCopies.add(step.copy());
            }
        }
        String finalName = (template == null || template.templateName == null || template.templateName.trim().isEmpty())
                ? templateName
                : template.templateName.trim();
        return new ProofCameraResult(
                template != null ? template.templateId : "guided_runtime",
                finalName,
                template != null ? template.templateDesc : "",
                false,
                template != null ? template.sourceId : null,
                stepCopies
        );
    }

    /**
     * Rebuilds every row from scratch on each call, so it must run after any change to steps for
     * the screen to match the list.
     */
    public final void renderSteps() {
        if (stepsContainer == null) {
            return;
        }

        stepsContainer.removeAllViews();
        for (int i = 0; i < steps.size(); i++) {
            View row = getLayoutInflater().inflate(R.layout.item_checklist_step, stepsContainer, false);
            LayoutSpec step = steps.get(i);

            TextView tvStepNumber = row.findViewById(R.id.tvStepNumber);
            TextView tvStepLabel = row.findViewById(R.id.tvStepLabel);
            TextView tvStepHint = row.findViewById(R.id.tvStepHint);
            ImageButton btnEditStep = row.findViewById(R.id.btnEditStep);
            ImageButton btnDeleteStep = row.findViewById(R.id.btnDeleteStep);

            if (tvStepNumber != null) {
                // Row numbers are 1-based and follow list order, so rows are renumbered on each
                // redraw.
                tvStepNumber.setText(String.valueOf(i + 1));
            }
            if (tvStepLabel != null) {
                tvStepLabel.setText(step.title != null ? step.title.trim() : "");
            }
            if (tvStepHint != null) {
                String hint = step.subtitle != null ? step.subtitle.trim() : "";
                // A blank hint hides its view, so the row takes no space for it.
                if (hint.isEmpty()) {
                    tvStepHint.setText("");
                    tvStepHint.setVisibility(View.GONE);
                } else {
                    tvStepHint.setText(hint);
                    tvStepHint.setVisibility(View.VISIBLE);
                }
            }

            row.setClickable(true);
            row.setFocusable(true);
            // The whole row and its edit button both get a listener with the row index; they
            // differ only in the mode number, 0 for the row and 1 for the button.
            row.setOnClickListener(new StepClickListener(this, i, 0));
            if (btnEditStep != null) {
                btnEditStep.setVisibility(View.VISIBLE);
                btnEditStep.setOnClickListener(new StepClickListener(this, i, 1));
            }
            if (btnDeleteStep != null) {
                // The delete button is always hidden on rows; deletion is offered only through the
                // dialog's delete text, shown in edit mode.
                btnDeleteStep.setVisibility(View.GONE);
            }

            stepsContainer.addView(row);
        }
    }

    public final void showStepDialog(int stepIndex) {
        // Any index outside the list, such as -1, opens the dialog in add mode with empty fields.
        boolean isEditing = (stepIndex >= 0 && stepIndex < steps.size());
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_edit_step, null);

        TextView tvDialogTitle = dialogLayout.findViewById(R.id.tvDialogTitle);
        TextView tvDialogSubtitle = dialogLayout.findViewById(R.id.tvDialogSubtitle);
        TextView tvDeleteStep = dialogLayout.findViewById(R.id.tvDeleteStep);

        TextInputLayout tvInputLayoutLabel = dialogLayout.findViewById(R.id.inputLayoutLabel);
        TextInputLayout tvInputLayoutMinPhotos = dialogLayout.findViewById(R.id.inputLayoutMinPhotos);
        TextInputLayout tvInputLayoutMaxPhotos = dialogLayout.findViewById(R.id.inputLayoutMaxPhotos);
        TextInputLayout tvInputLayoutHint = dialogLayout.findViewById(R.id.inputLayoutHint);
        TextInputLayout tvInputLayoutExtraPhotoHint = dialogLayout.findViewById(R.id.inputLayoutExtraPhotoHint);
        LinearLayout containerPhotoHintFields = dialogLayout.findViewById(R.id.containerPhotoHintFields);
        TextView tvExtraPhotoHintTitle = dialogLayout.findViewById(R.id.tvExtraPhotoHintTitle);

        TextInputEditText etLabel = dialogLayout.findViewById(R.id.etStepLabel);
        TextInputEditText etMinPhotos = dialogLayout.findViewById(R.id.etMinPhotos);
        TextInputEditText etMaxPhotos = dialogLayout.findViewById(R.id.etMaxPhotos);
        TextInputEditText etHint = dialogLayout.findViewById(R.id.etStepHint);
        TextInputEditText etExtraPhotoHint = dialogLayout.findViewById(R.id.etExtraPhotoHint);

        // Set dialog titles based on add vs edit mode
        if (tvDialogTitle != null) {
            tvDialogTitle.setText(isEditing ? getString(R.string.setup_step_edit_title) : getString(R.string.setup_step_add_title));
        }
        if (tvDialogSubtitle != null) {
            tvDialogSubtitle.setText(isEditing ? getString(R.string.setup_step_edit_subtitle) : getString(R.string.setup_step_add_subtitle));
        }

        if (isEditing) {
            LayoutSpec step = steps.get(stepIndex);
            if (etLabel != null) {
                etLabel.setText(step.title);
                if (etLabel.getText() != null) {
                    etLabel.setSelection(etLabel.getText().length());
                }
            }
            if (etMinPhotos != null) {
                // The displayed min is clamped to at least 0, and the displayed max to at least
                // the min: minWidth 2 with maxWidth 1 shows 2 and 2.
                etMinPhotos.setText(String.valueOf(Math.max(Math.max(0, 0), step.minWidth)));
            }
            if (etMaxPhotos != null) {
                etMaxPhotos.setText(String.valueOf(Math.max(step.minWidth, step.maxWidth)));
            }
            if (etHint != null) {
                etHint.setText(step.subtitle);
            }
            if (tvDeleteStep != null) {
                tvDeleteStep.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvDeleteStep != null) {
                tvDeleteStep.setVisibility(View.GONE);
            }
        }

        // In add mode this parses whatever the min field already holds from the layout, and a
        // blank or invalid value gives 0.
        int initialMinRequired = 0;
        if (isEditing) {
            initialMinRequired = Math.max(Math.max(0, 0), steps.get(stepIndex).minWidth);
        } else if (etMinPhotos != null && etMinPhotos.getText() != null) {
            initialMinRequired = parseIntOrDefault(0, etMinPhotos.getText().toString());
        }

        ArrayList<TextInputLayout> photoHintLayouts = new ArrayList<>();
        ArrayList<TextInputEditText> photoHintEditTexts = new ArrayList<>();

        // A one-element array lets the min-count watcher read and replace the displayed count
        // after this method returns.
        final int[] displayedMin = {Math.max(Math.max(0, 0), initialMinRequired)};
        // Builds one hint field per required photo, filled from the edited step's tags in edit
        // mode.
        populatePhotoHintFields(
                containerPhotoHintFields,
                photoHintLayouts,
                photoHintEditTexts,
                isEditing ? steps.get(stepIndex) : null,
                initialMinRequired
        );
        // Shows the extra-photo-hint field only when the max count already exceeds the starting
        // min.
        updateFieldVisibility(tvExtraPhotoHintTitle, tvInputLayoutExtraPhotoHint, etMaxPhotos, initialMinRequired);

        if (isEditing && etExtraPhotoHint != null) {
            etExtraPhotoHint.setText(steps.get(stepIndex).hint);
        }

        // When the min text changes, this watcher gets the field lists and container it needs to
        // rebuild the hint fields, with the edit state and step index.
        MinPhotosWatcher tw = new MinPhotosWatcher(this, displayedMin, tvExtraPhotoHintTitle, tvInputLayoutExtraPhotoHint, etMaxPhotos, isEditing, stepIndex, containerPhotoHintFields, photoHintLayouts, photoHintEditTexts);
        if (etMinPhotos != null) {
            etMinPhotos.addTextChangedListener(tw);
        }

        // When the max text changes, this watcher gets the min and max fields and the extra-hint
        // views it toggles.
        MaxPhotosWatcher tw2 = new MaxPhotosWatcher(this, etMinPhotos, tvExtraPhotoHintTitle, tvInputLayoutExtraPhotoHint, etMaxPhotos);
        if (etMaxPhotos != null) {
            etMaxPhotos.addTextChangedListener(tw2);
        }

        // Both buttons are created with null listeners; the dialog and all its input fields and
        // layouts are handed to the show listener below.
        AlertDialogHolder dialog = new AlertDialogBuilder(this, 0).setView(dialogLayout).setNegativeButton(R.string.common_cancel, null).setPositiveButton(R.string.common_save, null).create();

        DialogShowListener dsl = new DialogShowListener(this, tvDeleteStep, isEditing, stepIndex, dialog, etLabel, etHint, etMinPhotos, etMaxPhotos, photoHintEditTexts, etExtraPhotoHint, tvInputLayoutLabel, tvInputLayoutMinPhotos, tvInputLayoutMaxPhotos, tvInputLayoutHint, tvInputLayoutExtraPhotoHint, photoHintLayouts);
        dialog.setOnShowListener(dsl);
        dialog.show();

        // The window is null-checked before its background is replaced with a rounded
        // surface-coloured shape with a 28dp corner radius.
        if (dialog.getWindow() != null) {
            android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
            bg.setColor(ColorUtils2.resolveColor(this, R.attr.colorSurface, Color.WHITE));
            bg.setCornerRadius((float) toPx(28));
            dialog.getWindow().setBackgroundDrawable(bg);
        }
    }

    /**
     * Trims non-blank tags, drops blank ones, then pads with empty strings up to the step's min
     * count; tags beyond that count are kept. E.g. tags ["Front", " ", " Back "] with minWidth 4
     * give ["Front", "Back", "", ""].
     */
    public static ArrayList<String> extractPhotoHints(LayoutSpec step) {
        ArrayList<String> tmp = new ArrayList<>();
        for (String s : step.tags) {
            if (s != null && !s.trim().isEmpty()) {
                tmp.add(s.trim());
            }
        }
        int targetSize = Math.max(0, step.minWidth);
        while (tmp.size() < targetSize) {
            tmp.add("");
        }
        return tmp;
    }

    /**
     * The result is never negative: null or blank input and non-numbers both give the fallback,
     * clamped to 0 or more. E.g. "7" gives 7, "-5" gives 0, and "abc" or a value too big for an
     * int gives the fallback.
     */
    public static int parseIntOrDefault(int fallback, String raw) {
        if (raw == null || raw.trim().isEmpty()) {
            return Math.max(Math.max(0, 0), fallback);
        }
        try {
            return Math.max(Math.max(0, 0), Integer.parseInt(raw.trim()));
        } catch (Exception ignored) {
            return Math.max(Math.max(0, 0), fallback);
        }
    }

    /**
     * The extra-hint views are shown only when the parsed max is strictly greater than the given
     * min. A blank or invalid max counts as equal to the min, so e.g. min 2 with max "3" shows
     * them, while max "" or "2" hides them.
     */
    public static void updateFieldVisibility(View extraHintTitle, TextInputLayout extraHintLayout, TextInputEditText maxField, int defaultValue) {
        if (extraHintLayout == null) {
            return;
        }
        int currentMax = parseIntOrDefault(defaultValue, maxField != null && maxField.getText() != null ? maxField.getText().toString() : null);
        int threshold = Math.max(Math.max(0, 0), defaultValue);
        int visibility = currentMax <= threshold ? View.GONE : View.VISIBLE;
        extraHintLayout.setVisibility(visibility);
        if (extraHintTitle != null) {
            extraHintTitle.setVisibility(visibility);
        }
    }

    /**
     * Rebuilds the container with exactly requiredCount fields, clamped to 0 or more, and refills
     * the given lists in step so each layout's index matches its edit text.
     */
    public final void populatePhotoHintFields(LinearLayout container, ArrayList<TextInputLayout> layouts, ArrayList<TextInputEditText> editTexts, LayoutSpec step, int requiredCount) {
        if (container == null) {
            return;
        }

        // Current text is read before the views are cleared, so changing the count keeps what the
        // user already typed at each position.
        ArrayList<String> currentValues = readEditTexts(editTexts);
        ArrayList<String> baseValues = step != null ? extractPhotoHints(step) : new ArrayList<>();

        int index;
        container.removeAllViews();
        layouts.clear();
        editTexts.clear();

        int target = Math.max(Math.max(0, 0), requiredCount);
        for (index = 0; index < target; index++) {
            TextInputLayout layout = new TextInputLayout(this, null, R.attr.textInputOutlinedStyle);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
            layout.setLayoutParams(layoutParams);

            // Only fields after the first get a 12dp top margin, spacing them apart without a gap
            // above the first.
            if (index > 0) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout.getLayoutParams();
                lp.topMargin = toPx(12);
                layout.setLayoutParams(lp);
            }

            layout.setHint(getString(R.string.setup_step_field_photo_guide_numbered, index + 1));
            layout.setHelperText(getString(R.string.setup_step_field_photo_guide_helper));
            layout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
            layout.setBoxBackgroundColor(ColorUtils2.resolveColor(this, R.attr.colorSurface, Color.WHITE));
            float corner = toPx(16);
            layout.setBoxCornerRadii(corner, corner, corner, corner);

            TextInputEditText editText = new TextInputEditText(this);
            ViewGroup.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
            editText.setLayoutParams(layoutParams1);
            editText.setBackground(null);
            editText.setHint(null);
            editText.setInputType(android.text.InputType.TYPE_CLASS_TEXT
                    | android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setMinLines(1);
            editText.setMaxLines(3);
            editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            editText.setMinHeight(toPx(56));
            editText.setPadding(toPx(16), toPx(16), toPx(16), toPx(16));
            layout.addView(editText);

            // Non-blank typed text wins by position; otherwise the step's stored hint at that
            // index is used. E.g. typed ["a", ""] with stored ["x", "y", "z"] and count 3 gives
            // "a", "y", "z".
            String preset = index < currentValues.size()
                    && !currentValues.get(index).trim().isEmpty()
                    ? currentValues.get(index).trim()
                    : "";
            if (preset.isEmpty() && index < baseValues.size()) {
                preset = baseValues.get(index);
            }
            editText.setText(preset);

            container.addView(layout);
            layouts.add(layout);
            editTexts.add(editText);
        }
    }

    /**
     * Returns one trimmed string per edit text, in order, with "" for a null view or null text, so
     * positions line up with the field lists.
     */
    public static ArrayList<String> readEditTexts(ArrayList<TextInputEditText> editTexts) {
        ArrayList<String> values = new ArrayList<>();
        for (TextInputEditText editText : editTexts) {
            values.add(editText != null && editText.getText() != null
                    ? editText.getText().toString().trim()
                    : "");
        }
        return values;
    }

    /**
     * Sets the session's template source, subject fields and linked session. The source kind is
     * "built_in" for built-in templates, "user_saved" when the id starts with "user_tpl_" or a
     * source id is set, and "custom_blank" otherwise, including when no template exists.
     */
    public final void applyTemplateSource(SessionManager sessionManager, ItemVisitor draft) throws IOException, JSONException {
        String templateId = resolveTemplateId();
        if (templateId != null) {
            ProofCameraRegistry.findConfig(templateId);
        }

        String sourceType = "custom_blank";
        if (template != null) {
            if (template.builtIn) {
                sourceType = "built_in";
            } else {
                String currentId = template.templateId;
                // The prefix is checked on the trimmed id, so " user_tpl_7" still counts as
                // user-saved.
                boolean savedById = currentId != null && currentId.trim().startsWith("user_tpl_");
                boolean savedBySource = template.sourceId != null && !template.sourceId.trim().isEmpty();
                if (savedById || savedBySource) {
                    sourceType = "user_saved";
                }
            }
        }
        sessionManager.setTemplateSource(sourceType);

        sessionManager.setSubjectFields(draft.subjectFields);
        sessionManager.setLinkedSession(null);
    }

    /**
     * Rounds dp times the screen density to the nearest pixel, e.g. 28dp at density 2.75 gives 77.
     */
    public final int toPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The session name is saved as "" when the field or its text is missing.
        outState.putString("state_session_id", sessionId);
        outState.putString("state_session_name",
                sessionNameInput != null && sessionNameInput.getText() != null
                        ? sessionNameInput.getText().toString() : "");

        // Saves the aligned label and hint lists from buildStepLabelsState under their own keys.
        PairHolder labels = buildStepLabelsState();
        outState.putStringArrayList("state_step_labels", (ArrayList<String>) labels.primary);
        outState.putStringArrayList("state_step_hints", (ArrayList<String>) labels.secondary);

        // Save complete step data as JSON
        org.json.JSONArray stepsJson = new org.json.JSONArray();
        // Writes each step under the same keys that onCreate reads back. A failure stops the loop,
        // and the steps already added are still saved.
        try {
            for (LayoutSpec step : steps) {
                org.json.JSONObject stepObj = new org.json.JSONObject();
                stepObj.put("id", step.id);
                stepObj.put("label", step.title);
                stepObj.put("hint", step.subtitle);
                stepObj.put("min_photos", step.minWidth);
                stepObj.put("max_photos", step.maxWidth);
                stepObj.put("extra_photo_hint", step.hint);
                stepObj.put("built_in", step.enabled);
                stepObj.put("title_res_id", step.countA);
                stepObj.put("instruction_res_id", step.countB);
                stepObj.put("intent_res_id", step.countC);
                stepObj.put("focus_res_id", step.countD);
                org.json.JSONArray hintsArr = new org.json.JSONArray();
                for (String h : step.tags) hintsArr.put(h);
                stepObj.put("photo_hints", hintsArr);
                stepsJson.put(stepObj);
            }
        } catch (Exception ignored) {
        }
        outState.putString("state_steps_json", stepsJson.toString());

        // Template keys are written only when a template exists, which lets onCreate use the
        // presence of "state_template_id" to tell whether a template was saved.
        if (template != null) {
            outState.putString("state_template_id", template.templateId);
            outState.putString("state_template_name", template.templateName);
            outState.putString("state_template_desc", template.templateDesc);
            outState.putBoolean("state_template_built_in", template.builtIn);
            outState.putString("state_template_source_id", template.sourceId);
        }
    }
}
