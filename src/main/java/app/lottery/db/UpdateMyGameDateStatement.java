/*
 * Holds the shared UPDATE that rewrites drawDate for the MyGames row with a given id; the date
 * fills slot 1 and the id slot 2.
 */
package app.lottery.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateMyGameDateStatement extends SharedSQLiteStatement {
    public UpdateMyGameDateStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE MyGames SET drawDate=? WHERE id ==?";
    }
}
