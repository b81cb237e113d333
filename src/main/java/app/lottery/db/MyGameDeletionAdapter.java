package app.lottery.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes by id only, binding just the record's id into the single placeholder.
 */
public final class MyGameDeletionAdapter extends EntityDeletionOrUpdateAdapter<GameRecord> {
    @Override
    public final void bind(SupportSQLiteStatement sQLiteStatement, GameRecord gameRecord) {
        sQLiteStatement.bindLong(1, gameRecord.id);
    }

    public MyGameDeletionAdapter(RoomDatabase appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `MyGames` WHERE `id` = ?";
    }
}
