package z0;

import androidx.room.RoomSQLiteQuery;

/**
 * Room's RoomSQLiteQuery under its shrunk name: a pooled query with its bound arguments.
 */
public final class r_2 {
    public final RoomSQLiteQuery query;

    r_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static r_2 a(String sql, int argumentCount) {
        return new r_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public final void A(int index) {
        query.bindNull(index);
    }

    public final void n(int index, String value) {
        query.bindString(index, value);
    }

    public final void o(int index, long value) {
        query.bindLong(index, value);
    }

    public final void h() {
        query.release();
    }
}
