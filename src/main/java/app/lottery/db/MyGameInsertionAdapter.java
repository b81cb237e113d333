package app.lottery.db;

import d1.e_2;
import z0.k_2;
import z0.p_2;

/**
 * Binds one GameRecord into the fourteen placeholders of c(); the slot numbers follow that column
 * list.
 */
public final class MyGameInsertionAdapter extends k_2 {
    @Override
    public final void e(e_2 sQLiteStatement, Object obj) {
        GameRecord gameRecord = (GameRecord) obj;
        // id is bound with no null branch; the SQL turns 0 into NULL.
        sQLiteStatement.o(1, gameRecord.id);
        if (gameRecord.gameName == null) {
            sQLiteStatement.A(2);
        } else {
            sQLiteStatement.n(2, gameRecord.gameName);
        }
        if (gameRecord.drawNumber == null) {
            sQLiteStatement.A(3);
        } else {
            sQLiteStatement.o(3, gameRecord.drawNumber.intValue());
        }
        if (gameRecord.drawDate == null) {
            sQLiteStatement.A(4);
        } else {
            sQLiteStatement.n(4, gameRecord.drawDate);
        }
        if (gameRecord.ballsChosenList == null) {
            sQLiteStatement.A(5);
        } else {
            sQLiteStatement.n(5, gameRecord.ballsChosenList);
        }
        sQLiteStatement.o(6, gameRecord.plusBallChosen);
        sQLiteStatement.o(7, gameRecord.multiplierChosen);
        if (gameRecord.ballsResultList == null) {
            sQLiteStatement.A(8);
        } else {
            sQLiteStatement.n(8, gameRecord.ballsResultList);
        }
        sQLiteStatement.o(9, gameRecord.plusBallFromResult);
        sQLiteStatement.o(10, gameRecord.multiplierFromResult);
        if (gameRecord.resultStatus == null) {
            sQLiteStatement.A(11);
        } else {
            sQLiteStatement.n(11, gameRecord.resultStatus);
        }
        sQLiteStatement.o(12, gameRecord.rightBallsQtn);
        sQLiteStatement.o(13, gameRecord.wrongBallsQtn);
        sQLiteStatement.o(14, gameRecord.howMuchDidIWin);
    }

    public MyGameInsertionAdapter(p_2 appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String c() {
        // nullif(?, 0) writes an id of 0 as NULL, so a record whose id is still 0 is never stored
        // under id 0. Any other id is written as given, and OR REPLACE overwrites a row it
        // collides with.
        return "INSERT OR REPLACE INTO `MyGames` (`id`,`gameName`,`drawNumber`,`drawDate`,`ballsChosenList`,`plusBallChosen`,`multiplierChosen`,`ballsResultList`,`plusBallFromResult`,`multiplierFromResult`,`resultStatus`,`rightBallsQtn`,`wrongBallsQtn`,`howMuchDidIWin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
