package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.WorkDatabase;

/** Inserts (or replaces) Preference rows through Room. */
public final class PreferenceInsertAdapter extends EntityInsertionAdapter<PreferenceEntry> {
    public PreferenceInsertAdapter(WorkDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, PreferenceEntry entry) {
        statement.bindString(1, entry.key);
        if (entry.value == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, entry.value);
        }
    }
}
