/*
 * Stand-in for the Firebase Analytics back end, which can't be reached here: events and user
 * properties that the app hands over are written to the log under the tag "FirebaseAnalytics"
 * instead of being uploaded. Only the members the app calls.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + " " + (params == null ? "{}" : params.toString()));
    }

    /** Event names. */
    public static final class Event {
        public static final String PURCHASE = "purchase";

        private Event() {
        }
    }

    /** Parameter names. */
    public static final class Param {
        public static final String CURRENCY = "currency";
        public static final String ITEM_ID = "item_id";
        public static final String VALUE = "value";

        private Param() {
        }
    }
}
