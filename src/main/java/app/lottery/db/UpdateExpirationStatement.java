/*
 * Holds the shared UPDATE that sets expirationDate for one tableName and gameName pair, with its
 * three placeholders in that order.
 */
package app.lottery.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateExpirationStatement extends SharedSQLiteStatement {
    public UpdateExpirationStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // SQLite matches table names without regard to case, so Dbinfo here names the DbInfo
        // table.
        return "UPDATE Dbinfo SET expirationDate =?  WHERE tableName ==? AND gameName ==?";
    }
}
