package z0;

import android.database.Cursor;

import androidx.room.RoomDatabase;

/**
 * Room's RoomDatabase under its shrunk name, with the short names the DAO calls.
 */
public abstract class p_2 extends RoomDatabase {
    public final void b() {
        assertNotMainThread();
    }

    public final void c() {
        beginTransaction();
    }

    public final void k() {
        endTransaction();
    }

    public final void n() {
        setTransactionSuccessful();
    }

    public final Cursor m(r_2 query) {
        return query(query.query);
    }
}
