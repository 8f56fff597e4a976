/*
 * Shows a swipeable pager over the photos of one recorded session, either one step's photos or
 * every photo in the session. onCreate restores the session id, step index, start position and
 * scope from saved state or else from the launching intent. It then loads the session through
 * SessionManager, fills the photos list, hands it to a PanelAdapter on the ViewPager2 and moves to
 * a checked start position. showPhoto refreshes the counter and caption for one index.
 * onSaveInstanceState writes back the same five values that onCreate reads, so a recreated screen
 * returns to the same photo.
 */
package com.velretor.photoflowinspector.ui.preview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.velretor.photoflowinspector.proofcamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppInitializer;
import unnamed.BaseActivity;
import unnamed.NavigationClickListener;
import unnamed.PageChangeCallback;
import unnamed.PanelAdapter;
import unnamed.SessionManager;
import unnamed.TaggedDispatcher;
import unnamed.ViewCompatHelper;

public class PhotoPreviewActivity extends BaseActivity {
    private static final String STATE_SESSION_ID = "state_session_id";
    private static final String STATE_STEP_INDEX = "state_step_index";
    private static final String STATE_START_INDEX = "state_start_index";
    private static final String STATE_PREVIEW_SCOPE = "state_preview_scope";
    private static final String STATE_CURRENT_POSITION = "state_current_position";
    private static final int DEFAULT_POSITION = 0;

    public String sessionId;
    /**
     * -1 means no step; in step_only scope onCreate closes the screen when this is still negative
     * after reading saved state and extras.
     */
    public int stepIndex = -1;
    public int startIndex = 0;
    public int currentPosition = DEFAULT_POSITION;
    /**
     * Only "step_only" or "session_all" is ever assigned here; any other saved or passed value is
     * ignored and the current value is kept.
     */
    public String previewScope = "step_only";
    /**
     * Filled once in onCreate and handed to the PanelAdapter, so its order decides both the pager
     * pages and the photo that showPhoto looks up for an index.
     */
    public final ArrayList<File> photos = new ArrayList<>();
    public SessionManager sessionStore;
    public TextView counterView;
    public TextView fileNameView;
    public TextView stepTitleView;
    public ViewPager2 pager;
    public MaterialToolbar toolbar;
    public View bottomScrim;
    public PageChangeCallback pageChangeCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);

        setContentView(R.layout.activity_photo_preview);

        toolbar = findViewById(R.id.toolbar);
        bottomScrim = findViewById(R.id.bottomScrim);
        counterView = findViewById(R.id.tvCounter);
        fileNameView = findViewById(R.id.tvFileName);
        stepTitleView = findViewById(R.id.tvStepTitle);
        pager = findViewById(R.id.viewPager);

        ViewCompatHelper.setInsetsListener(findViewById(R.id.main), new TaggedDispatcher(13, this));

        // Saved state wins over the intent. A blank or whitespace-only saved id becomes null, so
        // the intent extra can still fill it below.
        if (savedInstanceState != null) {
            String savedSessionId = savedInstanceState.getString(STATE_SESSION_ID);
            if (savedSessionId != null) {
                savedSessionId = savedSessionId.trim();
                if (savedSessionId.isEmpty()) savedSessionId = null;
            }
            sessionId = savedSessionId;
            stepIndex = savedInstanceState.getInt(STATE_STEP_INDEX, -1);
            startIndex = savedInstanceState.getInt(STATE_START_INDEX, 0);
            currentPosition = savedInstanceState.getInt(STATE_CURRENT_POSITION, DEFAULT_POSITION);
            String savedScope = savedInstanceState.getString(STATE_PREVIEW_SCOPE);
            if ("session_all".equals(savedScope) || "step_only".equals(savedScope)) {
                previewScope = savedScope;
            }
        }

        if (getIntent() != null) {
            // The intent id is used only when no usable id came from saved state.
            if (sessionId == null) {
                String extraSessionId = getIntent().getStringExtra("extra_session_id");
                if (extraSessionId != null) {
                    extraSessionId = extraSessionId.trim();
                    if (extraSessionId.isEmpty()) extraSessionId = null;
                }
                sessionId = extraSessionId;
            }
            // Step, start index and scope come from the intent only on a fresh launch, where the
            // start index also becomes the current position; after recreation the restored values
            // are kept.
            if (savedInstanceState == null) {
                stepIndex = getIntent().getIntExtra("extra_step_index", -1);
                startIndex = getIntent().getIntExtra("extra_start_index", 0);
                currentPosition = startIndex;
                String extraScope = getIntent().getStringExtra("extra_preview_scope");
                if ("session_all".equals(extraScope) || "step_only".equals(extraScope)) {
                    previewScope = extraScope;
                }
            }
        }

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new NavigationClickListener(3, this));
        }

        // Without a session id nothing can be loaded, so the screen reports failure and closes
        // before any SessionManager is created.
        if (sessionId == null) {
            Toast.makeText(this, R.string.review_load_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Any exception while loading, listing or binding lands in the catch below, which shows
        // the same failure toast and closes the screen.
        try {
            sessionStore = new SessionManager(this);
            sessionStore.loadSession(sessionId);

            photos.clear();
            // session_all lists every photo file of the session under a fixed title; otherwise the
            // step's sorted photos and its stored title are used. In either scope an empty list
            // closes the screen with a no-photos toast.
            if ("session_all".equals(previewScope)) {
                List<File> all = sessionStore.getAllPhotoFiles();
                if (all.isEmpty()) {
                    Toast.makeText(this, R.string.review_status_no_photos, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                photos.addAll(all);
                stepTitleView.setText(getString(R.string.preview_all_photos_title));
            } else {
                if (stepIndex < 0) {
                    Toast.makeText(this, R.string.review_load_failed, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                List<File> stepPhotos = sessionStore.getSortedPhotoFiles(stepIndex);
                String title = sessionStore.getStepTitle(stepIndex);
                if (stepPhotos.isEmpty()) {
                    Toast.makeText(this, R.string.review_status_no_photos, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                photos.addAll(stepPhotos);
                stepTitleView.setText(title);
            }

            PanelAdapter adapter = new PanelAdapter(this, photos);
            pager.setAdapter(adapter);

            // A restored or passed position outside the list falls back to 0, so position 5 with 3
            // photos shows the first photo. showPhoto is then called directly so the labels match
            // the page shown.
            int targetPosition = currentPosition;
            if (targetPosition < 0 || targetPosition >= photos.size()) {
                targetPosition = DEFAULT_POSITION;
            }
            currentPosition = targetPosition;
            pager.setCurrentItem(currentPosition, false);
            showPhoto(currentPosition);

            // Removes a callback registered earlier so at most one stays attached to the pager;
            // onDestroy unregisters the one registered here.
            if (pageChangeCallback != null) {
                pager.unregisterOnPageChangeCallback(pageChangeCallback);
            }

            pageChangeCallback = new PageChangeCallback(this);
            pager.registerOnPageChangeCallback(pageChangeCallback);


        } catch (Exception e) {
            Toast.makeText(this, R.string.review_load_failed, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Returns without change for an index outside photos. The counter is 1-based, so index 0 of 4
     * photos reads "1 / 4". In step_only scope the caption is the raw file name; in session_all
     * scope it is built from the name below.
     */
    public final void showPhoto(int index) {
        if (index < 0 || index >= photos.size()) {
            return;
        }

        File photo = photos.get(index);
        counterView.setText(String.format(Locale.getDefault(), "%d / %d", index + 1, photos.size()));

        if ("session_all".equals(previewScope)) {
            // File names look like "step_<n>_<title words>_<timestamp>"; build a "Step n • Title" label from them.
            String displayName = photo.getName();
            String context = "";
            // The extension is cut at the last dot only when that dot is not the first character,
            // so a name like ".jpg" keeps its full text as the base.
            int dot = displayName.lastIndexOf('.');
            String baseName = dot > 0 ? displayName.substring(0, dot) : displayName;
            String[] parts = baseName.split("_");
            if (parts.length >= 2 && parts[0] != null) {
                // The prefix test ignores case, so "IMG_2_x" and "step_2_x" both qualify. Any
                // other prefix, or a name with no underscore, leaves context empty and the raw
                // file name is shown.
                String prefix = parts[0].trim().toLowerCase(Locale.US);
                if ("step".equals(prefix) || "img".equals(prefix)) {
                    int stepNumber;
                    // A second part that is not an integer shows the raw file name and ends the
                    // method here.
                    try {
                        stepNumber = Integer.parseInt(parts[1]);
                    } catch (Exception ignored) {
                        fileNameView.setText(context.isEmpty() ? displayName : context);
                        return;
                    }
                    if (parts.length > 2) {
                        ArrayList<String> titleParts = new ArrayList<>();
                        // Title words are taken from the third part onward until the first part
                        // made only of digits that is exactly 6, exactly 8 or at least 9 long; a
                        // 7-digit number is kept as a word. Empty parts, as from a double
                        // underscore, are skipped. Example:
                        // "step_3_front_DOOR_12345678_654321.jpg" keeps "front" and "DOOR", stops
                        // at "12345678", and reads "Step 3 • Front Door".
                        for (int i = 2; i < parts.length; i++) {
                            String token = parts[i] != null ? parts[i].trim() : "";
                            if (token.matches("\\d{8}") || token.matches("\\d{6}") || token.matches("\\d{9,}")) {
                                break;
                            }
                            if (parts[i] != null && !parts[i].trim().isEmpty()) {
                                titleParts.add(parts[i]);
                            }
                        }
                        // When the first title part is already a stop number, as in
                        // "step_4_123456.jpg", the caption is just "Step 4".
                        if (titleParts.isEmpty()) {
                            context = String.format(Locale.getDefault(), "Step %d", stepNumber);
                        } else {
                            StringBuilder label = new StringBuilder();
                            for (int i = 0; i < titleParts.size(); i++) {
                                if (i > 0) label.append(' ');
                                label.append(titleParts.get(i));
                            }
                            String title = label.toString().trim().replaceAll("\\s+", " ");
                            if (!title.isEmpty()) {
                                String[] words = title.split(" ");
                                StringBuilder normalized = new StringBuilder();
                                for (String word : words) {
                                    if (word.isEmpty()) continue;
                                    // Each word gets its first character upper-cased and the rest
                                    // lower-cased in the device locale, so "dOOR" becomes "Door".
                                    String nice = word.substring(0, 1).toUpperCase(Locale.getDefault()) + word.substring(1).toLowerCase(Locale.getDefault());
                                    if (normalized.length() > 0) normalized.append(' ');
                                    normalized.append(nice);
                                }
                                title = normalized.toString();
                            }
                            context = String.format(Locale.getDefault(), "Step %d • %s", stepNumber, title);
                        }
                    } else {
                        context = String.format(Locale.getDefault(), "Step %d", stepNumber);
                    }
                }
            }
            fileNameView.setText(context.isEmpty() ? displayName : context);
            return;
        }

        fileNameView.setText(photo.getName());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same five values that the top of onCreate restores; currentPosition is
        // whatever the field holds at save time.
        outState.putString(STATE_SESSION_ID, sessionId);
        outState.putInt(STATE_STEP_INDEX, stepIndex);
        outState.putInt(STATE_START_INDEX, startIndex);
        outState.putString(STATE_PREVIEW_SCOPE, previewScope);
        outState.putInt(STATE_CURRENT_POSITION, currentPosition);
    }

    @Override
    public final void onDestroy() {
        // Unregisters the page callback before the base teardown, and clears the field so it is
        // not unregistered twice.
        if (pager != null && pageChangeCallback != null) {
            pager.unregisterOnPageChangeCallback(pageChangeCallback);
            pageChangeCallback = null;
        }
        super.onDestroy();
    }

}
