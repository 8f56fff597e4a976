/*
 * Builds a preview screen for one proof attachment entirely in code. The screen has a toolbar with
 * back and actions buttons around a wrapping title, a hidden subtitle, a loading spinner with a
 * status line, and a weighted content container. A ProofAttachmentPreviewModel obtained through
 * TwilightContext loads the attachment id from the intent with the raw flag, and an
 * AttachmentPreviewConsumer bound to this activity observes its state. The raw flag, the list
 * layout state and the horizontal scroll offset survive recreation through the saved-instance
 * Bundle, and any active dialog is dismissed on destroy.
 */
package com.velretor.photoflowinspector.ui.proof;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velretor.photoflowinspector.proofcamera.R;

import unnamed.TwilightContext;
import unnamed.WindowLayoutHelper;
import unnamed.AlertDialogHolder;
import unnamed.AppearanceController;
import unnamed.AttachmentPreviewConsumer;
import unnamed.ColorResolver;
import unnamed.LayoutFactory;
import unnamed.PreviewInsetsListener;
import unnamed.ProofPreviewClickListener;
import unnamed.AttachmentPreviewAdapter;
import unnamed.ProofAttachmentPreviewModel;
import unnamed.ViewCompatHelper;
import unnamed.WindowAppearanceController;
import unnamed.InsetsAppearanceController;
import unnamed.BaseActivity;

public final class ProofAttachmentPreviewActivity extends BaseActivity {
    public LinearLayout contentContainer;
    public ProgressBar progressBar;
    public TextView statusView;
    public TextView titleView;
    public TextView subtitleView;
    public RecyclerView recyclerView;
    public HorizontalScrollView horizontalScrollView;
    public ProofAttachmentPreviewModel viewModel;
    public AttachmentPreviewAdapter adapter;
    public AlertDialogHolder activeDialog;
    public boolean isRaw;
    public Parcelable listState;
    public int savedScrollX;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Applies the night mode stored under ux_night_mode in the proof_camera preferences to the
        // delegate before super.onCreate, and follows the system when no value is stored.
        getDelegate().setLocalNightMode(getSharedPreferences("proof_camera", MODE_PRIVATE)
                .getInt("ux_night_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
        super.onCreate(savedInstanceState);
        // isRaw is false on a fresh launch and comes only from saved state, never from the intent.
        isRaw = savedInstanceState != null && savedInstanceState.getBoolean("raw");
        if (savedInstanceState != null) {
            // Both are kept in fields; onSaveInstanceState writes savedScrollX back for as long as
            // horizontalScrollView is null.
            listState = savedInstanceState.getParcelable("list");
            savedScrollX = savedInstanceState.getInt("x");
        }
        LinearLayout root = LayoutFactory.createLinearLayout(this);
        root.setTag("attachment-preview");
        root.setBackgroundColor(ColorResolver.getColor(this, R.color.pf_background));
        root.setPadding(LayoutFactory.dpToPx(this, 16), 0, LayoutFactory.dpToPx(this, 16), 0);
        setContentView(root);
        // Content is laid out behind the system bars, and the bar colors set below match the root
        // background.
        WindowLayoutHelper.setDecorFitsSystemWindows(getWindow(), false);
        ViewCompatHelper.setInsetsListener(root, new PreviewInsetsListener(this));
        getWindow().setStatusBarColor(ColorResolver.getColor(this, R.color.pf_background));
        getWindow().setNavigationBarColor(ColorResolver.getColor(this, R.color.pf_background));
        // The light-bar appearance is requested whenever the configuration is not in night mode;
        // API 30 and above use a different controller from older releases.
        boolean lightBackground = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES;
        Window window = getWindow();
        AppearanceController insetsController = Build.VERSION.SDK_INT >= 30 ? new InsetsAppearanceController(window) : new WindowAppearanceController(window);
        insetsController.setLightStatusBar(lightBackground);
        insetsController.setLightNavigationBar(lightBackground);

        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the toolbar spans the width and wraps
        // its height.
        root.addView(toolbar, new LinearLayout.LayoutParams(-1, -2));
        MaterialButton back = createIconButton(R.drawable.ic_arrow_back_24, getString(R.string.viewer_back));
        toolbar.addView(back, new LinearLayout.LayoutParams(LayoutFactory.dpToPx(this, 48), LayoutFactory.dpToPx(this, 48)));
        back.setOnClickListener(new ProofPreviewClickListener(this, 0));
        titleView = createTextView(20, getIntent().getStringExtra("proof_attachment_name"));
        titleView.setMaxLines(3);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setPadding(LayoutFactory.dpToPx(this, 4), LayoutFactory.dpToPx(this, 8), LayoutFactory.dpToPx(this, 4), LayoutFactory.dpToPx(this, 8));
        titleView.setTag("attachment-preview-title");
        // Zero width with weight 1 gives the title whatever width the two 48dp buttons leave; it
        // wraps up to three lines and then ends in an ellipsis.
        toolbar.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
        MaterialButton export = createIconButton(R.drawable.ic_more_vert_24, getString(R.string.viewer_actions));
        toolbar.addView(export, new LinearLayout.LayoutParams(LayoutFactory.dpToPx(this, 48), LayoutFactory.dpToPx(this, 48)));
        export.setOnClickListener(new ProofPreviewClickListener(this, 1));

        subtitleView = createTextView(14, "");
        subtitleView.setPadding(0, LayoutFactory.dpToPx(this, 6), 0, LayoutFactory.dpToPx(this, 8));
        // Starts GONE with empty text, so it takes no space until shown.
        subtitleView.setVisibility(android.view.View.GONE);
        root.addView(subtitleView);

        progressBar = new ProgressBar(this);
        progressBar.setContentDescription(getString(R.string.viewer_loading));
        root.addView(progressBar, new LinearLayout.LayoutParams(LayoutFactory.dpToPx(this, 40), LayoutFactory.dpToPx(this, 40)));
        statusView = createTextView(16, getString(R.string.viewer_loading));
        statusView.setTag("attachment-preview-status");
        // As a polite live region, changes to the status text are announced by accessibility
        // services without interrupting current speech.
        statusView.setAccessibilityLiveRegion(android.view.View.ACCESSIBILITY_LIVE_REGION_POLITE);
        root.addView(statusView);

        contentContainer = LayoutFactory.createLinearLayout(this);
        // Height 0 with weight 1 gives the container all the vertical space left after the
        // toolbar, subtitle, spinner and status line.
        root.addView(contentContainer, new LinearLayout.LayoutParams(-1, 0, 1));

        viewModel = new TwilightContext(this).get(ProofAttachmentPreviewModel.class);
        // The observer is registered, with this activity as lifecycle owner, before load is
        // called.
        viewModel.state.observe(this, new AttachmentPreviewConsumer(2, this));
        viewModel.load(getIntent().getStringExtra("proof_attachment_id"), isRaw);
    }

    /**
     * Clears the stroke, icon padding, minimum widths and vertical insets, so the button's size
     * comes only from the caller's layout params and the 12dp side padding.
     */
    public final MaterialButton createIconButton(int iconRes, String description) {
        MaterialButton button = new MaterialButton(this);
        LayoutFactory.styleButton(button, false);
        button.setStrokeWidth(0);
        button.setIconResource(iconRes);
        button.setIconSize(LayoutFactory.dpToPx(this, 24));
        button.setIconPadding(0);
        button.setText("");
        button.setContentDescription(description);
        button.setPadding(LayoutFactory.dpToPx(this, 12), 0, LayoutFactory.dpToPx(this, 12), 0);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setInsetTop(0);
        button.setInsetBottom(0);
        return button;
    }

    public final TextView createTextView(int sizeSp, String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        // setTextSize with a single number treats it as sp.
        textView.setTextSize(sizeSp);
        textView.setTextColor(ColorResolver.getColor(this, R.color.pf_on_surface));
        return textView;
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("raw", isRaw);
        if (recyclerView != null) {
            // The list state is saved only once recyclerView has been assigned.
            outState.putParcelable("list", recyclerView.getLayoutManager().onSaveInstanceState());
        }
        // Falls back to the value restored in onCreate, so the offset from an earlier save is kept
        // across repeated recreation before the scroll view exists.
        outState.putInt("x", horizontalScrollView == null ? savedScrollX : horizontalScrollView.getScrollX());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        if (activeDialog != null) {
            // Dismissed before super.onDestroy, so the dialog's window is not left attached to a
            // destroyed activity.
            activeDialog.dismiss();
        }
        super.onDestroy();
    }
}
