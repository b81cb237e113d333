/*
 * Holds the shared SQL that deletes every DrawResult row of one game; the caller binds the game
 * name to slot 1.
 */
package app.lottery.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDrawResultsStatement extends SharedSQLiteStatement {
    public DeleteDrawResultsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM DrawResult WHERE gameName ==?";
    }
}
