/*
 * Acts as a pass-through screen: on creation it opens the report preview for the same session and
 * closes itself, so its own layout is never set. Its saved state always records the same fixed
 * values, because those fields are final and initialized inline.
 */
package com.velretor.photoflowinspector.ui.billing;

import android.content.Intent;
import android.os.Bundle;

import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;

import unnamed.BaseActivity;

public class BillingActivity extends BaseActivity {

    private static final String STATE_SESSION_ID = "state_session_id";
    private static final String STATE_SESSION_NAME = "state_session_name";
    private static final String STATE_DISPLAY_PRICE = "state_display_price";
    private static final String STATE_UI_STATE = "state_ui_state";

    public final String sessionName = "";
    public final String displayPrice = "…";
    // 1 = LOADING_PRICE, 2 = READY_TO_BUY, 3 = PROCESSING_PURCHASE, 4 = UNLOCKED, 5 = ERROR, 6 = PENDING
    public final int uiState = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preview is started even when there is no launching intent; the session id and name
        // extras are copied only when an intent exists, otherwise the preview gets neither.
        Intent intent = getIntent();
        Intent nextIntent = new Intent(BillingActivity.this, ReportPreviewActivity.class);
        if (intent != null) {
            nextIntent.putExtra("extra_session_id", intent.getStringExtra("extra_session_id"));
            nextIntent.putExtra("extra_session_name", intent.getStringExtra("extra_session_name"));
        }

        startActivity(nextIntent);
        // Finishing removes this screen from the back stack, so Back from the preview does not
        // return here.
        finish();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_SESSION_ID, null);
        outState.putString(STATE_SESSION_NAME, sessionName);
        outState.putString(STATE_DISPLAY_PRICE, displayPrice);
        // The numeric state is stored as its name; with uiState fixed at 1 this always writes
        // LOADING_PRICE, and a value outside 1 to 6 would end in throw null, which raises a
        // NullPointerException.
        String uiStateName;
        switch (uiState) {
            case 1:
                uiStateName = "LOADING_PRICE";
                break;
            case 2:
                uiStateName = "READY_TO_BUY";
                break;
            case 3:
                uiStateName = "PROCESSING_PURCHASE";
                break;
            case 4:
                uiStateName = "UNLOCKED";
                break;
            case 5:
                uiStateName = "ERROR";
                break;
            case 6:
                uiStateName = "PENDING";
                break;
            default:
                throw null;
        }
        outState.putString(STATE_UI_STATE, uiStateName);
    }
}
