package app.lottery.db;

import z0.p_2;
import z0.t_2;

/**
 * Has no placeholder and no WHERE clause, so it clears the whole table.
 */
public final class DeleteNextDrawStatement extends t_2 {
    public DeleteNextDrawStatement(p_2 appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String c() {
        return "DELETE FROM NextDraw";
    }
}
