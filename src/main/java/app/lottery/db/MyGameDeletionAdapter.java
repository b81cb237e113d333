package app.lottery.db;

import d1.e_2;
import z0.k_2;
import z0.p_2;

/**
 * Deletes by id only, binding just the record's id into the single placeholder.
 */
public final class MyGameDeletionAdapter extends k_2 {
    @Override
    public final void e(e_2 sQLiteStatement, Object obj) {
        sQLiteStatement.o(1, ((GameRecord) obj).id);
    }

    public MyGameDeletionAdapter(p_2 appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String c() {
        return "DELETE FROM `MyGames` WHERE `id` = ?";
    }
}
