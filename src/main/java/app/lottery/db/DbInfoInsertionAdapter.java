package app.lottery.db;

import d1.e_2;
import z0.k_2;
import z0.p_2;

/**
 * Binds one DbInfo in column order. expirationDate is bound as a double, the type
 * getExpirationDate reads back, and a null value becomes SQL NULL.
 */
public final class DbInfoInsertionAdapter extends k_2 {
    @Override
    public final void e(e_2 sQLiteStatement, Object obj) {
        DbInfo dbInfo = (DbInfo) obj;
        if (dbInfo.id == null) {
            sQLiteStatement.A(1);
        } else {
            sQLiteStatement.o(1, dbInfo.id.intValue());
        }
        if (dbInfo.tableName == null) {
            sQLiteStatement.A(2);
        } else {
            sQLiteStatement.n(2, dbInfo.tableName);
        }
        if (dbInfo.gameName == null) {
            sQLiteStatement.A(3);
        } else {
            sQLiteStatement.n(3, dbInfo.gameName);
        }
        if (dbInfo.expirationDate == null) {
            sQLiteStatement.A(4);
        } else {
            sQLiteStatement.B(4, dbInfo.expirationDate.doubleValue());
        }
    }

    public DbInfoInsertionAdapter(p_2 appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `DbInfo` (`id`,`tableName`,`gameName`,`expirationDate`) VALUES (?,?,?,?)";
    }
}
