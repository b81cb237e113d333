/*
 * Holds the shared UPDATE that stores the seven result columns of one MyGames row, matched by id
 * in the eighth placeholder; updateMyGameResult binds them in that order.
 */
package app.lottery.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateMyGameResultStatement extends SharedSQLiteStatement {

    public UpdateMyGameResultStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE MyGames SET ballsResultList=?, plusBallFromResult=?, multiplierFromResult=?, resultStatus =?, rightBallsQtn =?, wrongBallsQtn =?, howMuchDidIWin=?  WHERE id ==?";
    }
}
