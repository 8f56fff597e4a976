/*
 * Declares feature flags read through a content URI, all created from one FlagFactory at class
 * load with their default values.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags {
    public static final Flag STOP_LGCLID;
    /** Whether the app receiver acts on "triggers available" broadcasts; off by default. */
    public static final Flag TRIGGER_NOTIFICATIONS;

    static {
        Uri uri = FlagUris.contentUri();
        FlagFactory factory = new FlagFactory(uri, true, true);
        // This flag defaults to true, but its Flag object is not kept in a field.
        factory.createFlag("measurement.gbraid_campaign.gbraid.client", true);
        STOP_LGCLID = factory.createFlag("measurement.gbraid_campaign.stop_lgclid", false);
        TRIGGER_NOTIFICATIONS = factory.createFlag("measurement.rb.attribution.trigger_notifications", false);
    }
}
