package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

/**
 * Analytics for one package export: started once with the proofs it covers, finished once with
 * success or failure. Both events share the base parameters built here.
 */
public final class ProofEventSink {
    public final Context context;
    public final ExportResult settings;
    public final boolean freeExport;
    public List items;
    public boolean started;
    public boolean finished;
    public long startedAt;

    public ProofEventSink(Context context, ExportResult settings, boolean freeExport) {
        this.context = context;
        this.settings = settings;
        this.freeExport = freeExport;
    }

    /** Mode, level, free or paid, and the photo/video/document counts of the proofs. */
    public Bundle baseBundle() {
        Bundle bundle = items == null ? new Bundle() : ProofAnalytics.buildMediaCounts(items);
        bundle.putInt("export_mode", settings.mode);
        bundle.putInt("export_level", settings.level);
        bundle.putBoolean("free_export", freeExport);
        bundle.putBoolean("original_quality", settings.originalQuality);
        return bundle;
    }
}
