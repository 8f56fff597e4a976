package unnamed;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/** A pooled Room query with its arguments; release() returns it to the pool. */
public final class PreparedQuery implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    private PreparedQuery(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static PreparedQuery acquire(int argCount, String sql) {
        return new PreparedQuery(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public final void bindString(int index, String value) {
        query.bindString(index, value);
    }

    public final void release() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
