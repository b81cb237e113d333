package app.lottery.db;

import z0.p_2;
import z0.t_2;

/**
 * SQLite matches table names case-insensitively, so Dbinfo here is the DbInfo table.
 */
public final class UpdateExpirationStatement extends t_2 {
    public UpdateExpirationStatement(p_2 appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String c() {
        return "UPDATE Dbinfo SET expirationDate =?  WHERE tableName ==? AND gameName ==?";
    }
}
