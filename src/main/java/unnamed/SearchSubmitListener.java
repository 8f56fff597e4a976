/*
 * When the IME search action fires, reads the trimmed text of the search field. Only a non-empty
 * query that differs from the one stored on the activity's exportRequest is saved, and it is
 * logged as an analytics event carrying the filtered result count.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Handles the "Search" IME action button.
 * Hides the soft keyboard, clears focus, and logs a search event when the query changes.
 */
public final class SearchSubmitListener implements TextView.OnEditorActionListener {

    public final ProofCameraActivity activity;
    public final TextInputEditText searchField;
    public final ArrayList archiveItems;

    public SearchSubmitListener(ProofCameraActivity activity,
            TextInputEditText searchField,
            ArrayList archiveItems) {
        this.activity = activity;
        this.searchField = searchField;
        this.archiveItems = archiveItems;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false so the TextView keeps its default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        searchField.clearFocus();

        // A null Editable is treated as an empty query.
        String query = searchField.getText() != null ? searchField.getText().toString().trim() : "";
        // Resubmitting the same query logs nothing, and the stored query is updated before logging
        // so later submits compare against it.
        if (!query.isEmpty() && !query.equals(activity.exportRequest.searchQuery)) {
            activity.exportRequest.searchQuery = query;
            // result_count filters archiveItems using the first locale of the current
            // configuration.
            Locale locale = activity.getResources().getConfiguration().getLocales().get(0);
            ProofAnalytics.logEvent(activity,
                    AnalyticsLogger.params(new Object[]{"entry_point", "search",
                            "result_count", SearchFilter.filter(this.archiveItems, query, locale).size()}),
                    "proof_archive_search_used");
        }
        // The action is consumed even when nothing was logged.
        return true;
    }
}
