package unnamed;

import android.net.Uri;

public final class MeasurementFlags {
    public static final Flag STOP_LGCLID;

    static {
        Uri uri = FlagUris.contentUri();
        FlagFactory factory = new FlagFactory(uri, true, true);
        factory.createFlag("measurement.gbraid_campaign.gbraid.client", true);
        STOP_LGCLID = factory.createFlag("measurement.gbraid_campaign.stop_lgclid", false);
    }
}
