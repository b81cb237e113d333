package app.lottery.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds one DbInfo in column order. expirationDate is bound as a double, the type
 * getExpirationDate reads back, and a null value becomes SQL NULL.
 */
public final class DbInfoInsertionAdapter extends EntityInsertionAdapter<DbInfo> {
    @Override
    public final void bind(SupportSQLiteStatement sQLiteStatement, DbInfo dbInfo) {
        if (dbInfo.id == null) {
            sQLiteStatement.bindNull(1);
        } else {
            sQLiteStatement.bindLong(1, dbInfo.id.intValue());
        }
        if (dbInfo.tableName == null) {
            sQLiteStatement.bindNull(2);
        } else {
            sQLiteStatement.bindString(2, dbInfo.tableName);
        }
        if (dbInfo.gameName == null) {
            sQLiteStatement.bindNull(3);
        } else {
            sQLiteStatement.bindString(3, dbInfo.gameName);
        }
        if (dbInfo.expirationDate == null) {
            sQLiteStatement.bindNull(4);
        } else {
            sQLiteStatement.bindDouble(4, dbInfo.expirationDate.doubleValue());
        }
    }

    public DbInfoInsertionAdapter(RoomDatabase appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `DbInfo` (`id`,`tableName`,`gameName`,`expirationDate`) VALUES (?,?,?,?)";
    }
}
