package app.lottery.db;

import z0.p_2;
import z0.t_2;

/**
 * Slot one is the new drawDate; slot two is the row id.
 */
public final class UpdateMyGameDateStatement extends t_2 {
    public UpdateMyGameDateStatement(p_2 appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String c() {
        return "UPDATE MyGames SET drawDate=? WHERE id ==?";
    }
}
