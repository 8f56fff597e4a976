package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The analytics transport's event store: a SQLite database with the count of dropped events per
 * log source and reason, and the time metrics were last uploaded. metrics is the clock that
 * stamps those times.
 */
public final class DatabaseStore extends SQLiteOpenHelper {
    public final Clock metrics;

    /** Wall-clock time in milliseconds. */
    public interface Clock {
        long now();
    }

    public DatabaseStore(Context context, String name, Clock metrics) {
        super(context, name, null, 1);
        this.metrics = metrics;
    }

    public SQLiteDatabase openDatabase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)");
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{metrics.now()});
    }

    /** The store only holds counters, so an old schema is dropped and made again. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS log_event_dropped");
        db.execSQL("DROP TABLE IF EXISTS global_log_event_state");
        onCreate(db);
    }
}
