package app.lottery.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds one GameRecord into the fourteen placeholders of createQuery(); the slot numbers follow that column
 * list.
 */
public final class MyGameInsertionAdapter extends EntityInsertionAdapter<GameRecord> {
    @Override
    public final void bind(SupportSQLiteStatement sQLiteStatement, GameRecord gameRecord) {
        // id is bound with no null branch; the SQL turns 0 into NULL.
        sQLiteStatement.bindLong(1, gameRecord.id);
        if (gameRecord.gameName == null) {
            sQLiteStatement.bindNull(2);
        } else {
            sQLiteStatement.bindString(2, gameRecord.gameName);
        }
        if (gameRecord.drawNumber == null) {
            sQLiteStatement.bindNull(3);
        } else {
            sQLiteStatement.bindLong(3, gameRecord.drawNumber.intValue());
        }
        if (gameRecord.drawDate == null) {
            sQLiteStatement.bindNull(4);
        } else {
            sQLiteStatement.bindString(4, gameRecord.drawDate);
        }
        if (gameRecord.ballsChosenList == null) {
            sQLiteStatement.bindNull(5);
        } else {
            sQLiteStatement.bindString(5, gameRecord.ballsChosenList);
        }
        sQLiteStatement.bindLong(6, gameRecord.plusBallChosen);
        sQLiteStatement.bindLong(7, gameRecord.multiplierChosen);
        if (gameRecord.ballsResultList == null) {
            sQLiteStatement.bindNull(8);
        } else {
            sQLiteStatement.bindString(8, gameRecord.ballsResultList);
        }
        sQLiteStatement.bindLong(9, gameRecord.plusBallFromResult);
        sQLiteStatement.bindLong(10, gameRecord.multiplierFromResult);
        if (gameRecord.resultStatus == null) {
            sQLiteStatement.bindNull(11);
        } else {
            sQLiteStatement.bindString(11, gameRecord.resultStatus);
        }
        sQLiteStatement.bindLong(12, gameRecord.rightBallsQtn);
        sQLiteStatement.bindLong(13, gameRecord.wrongBallsQtn);
        sQLiteStatement.bindLong(14, gameRecord.howMuchDidIWin);
    }

    public MyGameInsertionAdapter(RoomDatabase appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, so a record whose id is still 0 is never stored
        // under id 0. Any other id is written as given, and OR REPLACE overwrites a row it
        // collides with.
        return "INSERT OR REPLACE INTO `MyGames` (`id`,`gameName`,`drawNumber`,`drawDate`,`ballsChosenList`,`plusBallChosen`,`multiplierChosen`,`ballsResultList`,`plusBallFromResult`,`multiplierFromResult`,`resultStatus`,`rightBallsQtn`,`wrongBallsQtn`,`howMuchDidIWin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
