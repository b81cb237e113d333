/*
 * Turns one DbInfo into the four values of an INSERT OR REPLACE on DbInfo. Room's insert()
 * compiles createQuery() and calls bind() once per entity, so the slot numbers in bind() must
 * follow the column order written there; any absent field is bound as SQL NULL.
 */
package app.lottery.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DbInfoInsertionAdapter extends EntityInsertionAdapter<DbInfo> {
    @Override
    public final void bind(SupportSQLiteStatement statement, DbInfo dbInfo) {
        if (dbInfo.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, dbInfo.id.intValue());
        }
        if (dbInfo.tableName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, dbInfo.tableName);
        }
        if (dbInfo.gameName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, dbInfo.gameName);
        }
        if (dbInfo.expirationDate == null) {
            statement.bindNull(4);
        } else {
            // expirationDate is a boxed Double, so doubleValue() is called only after the null
            // check above has ruled out a missing value.
            statement.bindDouble(4, dbInfo.expirationDate.doubleValue());
        }
    }

    public DbInfoInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // A row that collides on a uniqueness constraint is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `DbInfo` (`id`,`tableName`,`gameName`,`expirationDate`) VALUES (?,?,?,?)";
    }
}
