/*
 * Builds the DELETE for one MyGames row; bind() fills its single placeholder from the record's id
 * alone, and the caller runs the statement with executeUpdateDelete().
 */
package app.lottery.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MyGameDeletionAdapter extends EntityDeletionOrUpdateAdapter<GameRecord> {
    @Override
    public final void bind(SupportSQLiteStatement statement, GameRecord gameRecord) {
        statement.bindLong(1, gameRecord.id);
    }

    public MyGameDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `MyGames` WHERE `id` = ?";
    }
}
