/*
 * Holds the shared SQL that empties NextDraw; it has no WHERE clause and no placeholder, so every
 * row is removed.
 */
package app.lottery.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteNextDrawStatement extends SharedSQLiteStatement {
    public DeleteNextDrawStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM NextDraw";
    }
}
