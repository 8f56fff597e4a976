/*
 * Stand-in for the Firebase Analytics connector registrar, whose back end can't be reached here.
 * The component it builds hands events to the log under the tag
 * "FirebaseAnalytics" instead of the analytics service. Only the members the app calls.
 */
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;
import android.util.Log;

import unnamed.GalleryLayoutHelper;

public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    /** The component factory: builds the analytics connector from the component container. */
    public static Object zza(GalleryLayoutHelper container) {
        return new Connector();
    }

    /** Takes events of other Firebase SDKs; with no analytics service they are only logged. */
    public static final class Connector {
        public void logEvent(String origin, String name, Bundle params) {
            Log.i("FirebaseAnalytics", origin + " event " + name + " " + (params == null ? "{}" : params));
        }
    }
}
