/*
 * Writes saved games into MyGames with INSERT OR REPLACE. Room's insert() calls bind() once per
 * GameRecord; nullable text and drawNumber become SQL NULL when absent, while the chosen and
 * result numbers and the counts are bound as integers.
 */
package app.lottery.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds one GameRecord into the fourteen placeholders of createQuery(); the slot numbers follow
 * that column list.
 */
public final class MyGameInsertionAdapter extends EntityInsertionAdapter<GameRecord> {
    @Override
    public final void bind(SupportSQLiteStatement statement, GameRecord gameRecord) {
        // The id is bound as given; the query wraps this slot in nullif(?, 0), so an id of 0
        // reaches the VALUES list as NULL while any other id, such as 7, is kept.
        statement.bindLong(1, gameRecord.id);
        if (gameRecord.gameName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, gameRecord.gameName);
        }
        if (gameRecord.drawNumber == null) {
            statement.bindNull(3);
        } else {
            // drawNumber is checked for null before intValue(), so a game without a draw number is
            // stored with NULL there.
            statement.bindLong(3, gameRecord.drawNumber.intValue());
        }
        if (gameRecord.drawDate == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, gameRecord.drawDate);
        }
        if (gameRecord.ballsChosenList == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, gameRecord.ballsChosenList);
        }
        statement.bindLong(6, gameRecord.plusBallChosen);
        statement.bindLong(7, gameRecord.multiplierChosen);
        if (gameRecord.ballsResultList == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, gameRecord.ballsResultList);
        }
        statement.bindLong(9, gameRecord.plusBallFromResult);
        statement.bindLong(10, gameRecord.multiplierFromResult);
        if (gameRecord.resultStatus == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, gameRecord.resultStatus);
        }
        statement.bindLong(12, gameRecord.rightBallsQtn);
        statement.bindLong(13, gameRecord.wrongBallsQtn);
        statement.bindLong(14, gameRecord.howMuchDidIWin);
    }

    public MyGameInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) applies to the first placeholder only; with OR REPLACE, a record whose id
        // already exists replaces that row in full, result columns included.
        return "INSERT OR REPLACE INTO `MyGames` (`id`,`gameName`,`drawNumber`,`drawDate`,`ballsChosenList`,`plusBallChosen`,`multiplierChosen`,`ballsResultList`,`plusBallFromResult`,`multiplierFromResult`,`resultStatus`,`rightBallsQtn`,`wrongBallsQtn`,`howMuchDidIWin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
