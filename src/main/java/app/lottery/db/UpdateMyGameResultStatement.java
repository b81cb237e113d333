package app.lottery.db;

import z0.p_2;
import z0.t_2;

/**
 * Slots one to seven set the result columns; slot eight is the id of the row.
 */
public final class UpdateMyGameResultStatement extends t_2 {

    public UpdateMyGameResultStatement(p_2 appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String c() {
        return "UPDATE MyGames SET ballsResultList=?, plusBallFromResult=?, multiplierFromResult=?, resultStatus =?, rightBallsQtn =?, wrongBallsQtn =?, howMuchDidIWin=?  WHERE id ==?";
    }
}
