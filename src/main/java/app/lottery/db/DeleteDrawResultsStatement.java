package app.lottery.db;

import z0.p_2;
import z0.t_2;

/**
 * Deletes all draw results of one game, with gameName bound to the only slot.
 */
public final class DeleteDrawResultsStatement extends t_2 {
    public DeleteDrawResultsStatement(p_2 appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String c() {
        return "DELETE FROM DrawResult WHERE gameName ==?";
    }
}
