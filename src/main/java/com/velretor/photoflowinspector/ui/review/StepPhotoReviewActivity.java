/*
 * Shows the photos taken for one step of a stored session in a two-column grid, with the step's
 * title in the toolbar and a photo count below it. onCreate binds the views, reads the session id
 * and step index from the launching intent, wires the toolbar and retake listeners, then calls
 * loadStepPhotos. That method rejects a missing id or a negative index, loads the session through
 * SessionManager, fills the grid adapter, switches between the grid and the empty message, and
 * shows the retake button only for an editable session. Any failure ends the screen after a short
 * toast.
 */
package com.velretor.photoflowinspector.ui.review;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.velretor.photoflowinspector.proofcamera.R;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.AppInitializer;
import unnamed.BaseActivity;
import unnamed.SessionManager;
import unnamed.StepPhotoAdapter;
import unnamed.StepReviewClickListener;
import unnamed.TaggedDispatcher;
import unnamed.ViewCacheMap;
import unnamed.ViewCompatHelper;

public class StepPhotoReviewActivity extends BaseActivity {

    public static final String EXTRA_SESSION_ID = "extra_session_id";
    public static final String EXTRA_STEP_INDEX = "extra_step_index";

    public View rootView;
    /**
     * Created anew on each loadStepPhotos call; it stays null if validation fails first.
     */
    public SessionManager sessionStore;

    public MaterialToolbar toolbar;
    public RecyclerView photoList;
    public TextView subtitleView;
    public TextView emptyView;
    public MaterialButton retakeButton;

    public String sessionId;
    /**
     * -1 marks "no step given" and is rejected by loadStepPhotos.
     */
    public int stepIndex = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);
        setContentView(R.layout.activity_step_photo_review);

        rootView = findViewById(R.id.main);
        toolbar = findViewById(R.id.toolbar);
        photoList = findViewById(R.id.recyclerPhotos);
        subtitleView = findViewById(R.id.tvSubtitle);
        emptyView = findViewById(R.id.tvEmpty);
        retakeButton = findViewById(R.id.btnRetake);

        // Window insets for the root view go through a dispatcher built with this activity.
        TaggedDispatcher insetsListener = new TaggedDispatcher(21, this);
        WeakHashMap viewMap = ViewCacheMap.map;
        ViewCompatHelper.setInsetsListener(rootView, insetsListener);

        Intent intent = getIntent();
        if (intent != null) {
            sessionId = intent.getStringExtra(EXTRA_SESSION_ID);
            // A missing extra leaves -1, so a launch without a step index ends the screen in
            // loadStepPhotos.
            stepIndex = intent.getIntExtra(EXTRA_STEP_INDEX, -1);
        }

        if (toolbar != null) {
            // The toolbar and the retake button use the same listener class, told apart by the int
            // argument (0 here, 1 for retake).
            toolbar.setNavigationOnClickListener(new StepReviewClickListener(this, 0));
        }

        if (retakeButton != null) {
            retakeButton.setOnClickListener(new StepReviewClickListener(this, 1));
        }

        loadStepPhotos();
    }

    public final void loadStepPhotos() {
        // A null id, an id that is blank after trimming, or a negative index all end the screen
        // here; the return keeps the store from being touched with bad input.
        if (sessionId == null || sessionId.trim().isEmpty() || stepIndex < 0) {
            Toast.makeText(this, R.string.review_load_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        try {
            sessionStore = new SessionManager(this);
            // The session is loaded by id before the step title and photo list are read from it.
            sessionStore.loadSession(sessionId);

            String stepTitle = sessionStore.getStepTitle(stepIndex);
            List photoFiles = sessionStore.getSortedPhotoFiles(stepIndex);

            if (toolbar != null) {
                toolbar.setTitle(stepTitle);
            }

            if (subtitleView != null) {
                // Plural text chosen by photo count; for example, 3 files pick the plural form for
                // 3 and insert 3 into it.
                subtitleView.setText(
                        getResources().getQuantityString(
                                R.plurals.review_step_photos,
                                photoFiles.size(),
                                photoFiles.size()
                        )
                );
            }

            boolean editable = sessionStore.isEditable();
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
            photoList.setLayoutManager(layoutManager);

            // The adapter gets its own ArrayList copy of the files, and the session's editable
            // flag.
            StepPhotoAdapter adapter = new StepPhotoAdapter(
                    this,
                    new ArrayList<>(photoFiles),
                    this,
                    editable
            );
            photoList.setAdapter(adapter);

            // Exactly one of the empty message and the grid is visible.
            boolean empty = photoFiles.isEmpty();
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            photoList.setVisibility(empty ? View.GONE : View.VISIBLE);

            if (retakeButton != null) {
                if (editable) {
                    retakeButton.setVisibility(View.VISIBLE);
                    retakeButton.setEnabled(true);
                    retakeButton.setText(R.string.review_retake_step);
                } else {
                    retakeButton.setVisibility(View.GONE);
                    retakeButton.setEnabled(false);
                }
            }

            // A locked session replaces the subtitle set above with the same count text, followed
            // by " • " and the short locked label.
            if (!editable && subtitleView != null) {
                subtitleView.setText(
                        getResources().getQuantityString(
                                R.plurals.review_step_photos,
                                photoFiles.size(),
                                photoFiles.size()
                        ) + " • " + getString(R.string.review_status_locked_short)
                );
            }
        } catch (Exception e) {
            // Any exception from the store calls or the view updates above ends up here, with the
            // same toast and finish as for invalid input.
            Toast.makeText(this, R.string.review_load_failed, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
