/*
 * Writes draw results into DrawResult with INSERT OR REPLACE; Room's insert() calls bind() once
 * per entity. The id and text fields become SQL NULL when absent, the numeric draw fields are
 * bound as integers, and the Boolean accumulated flag is stored as an integer.
 */
package app.lottery.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds one DrawResult into the eleven placeholders of createQuery(), in the column order listed
 * there. Any reordering must be made on both sides together.
 */
public final class DrawResultInsertionAdapter extends EntityInsertionAdapter<DrawResult> {
    @Override
    public final void bind(SupportSQLiteStatement statement, DrawResult drawResult) {
        if (drawResult.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, drawResult.id.intValue());
        }
        if (drawResult.gameName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, drawResult.gameName);
        }
        if (drawResult.drawDate == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, drawResult.drawDate);
        }
        // drawNumber, multiplier and plusBall have no null branch and are bound as integers on
        // every call.
        statement.bindLong(4, drawResult.drawNumber);
        statement.bindLong(5, drawResult.multiplier);
        statement.bindLong(6, drawResult.plusBall);
        if (drawResult.ballsList == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, drawResult.ballsList);
        }
        if (drawResult.drawJackpot == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, drawResult.drawJackpot);
        }
        statement.bindLong(9, drawResult.winners);
        if (drawResult.nextDrawJackpot == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, drawResult.nextDrawJackpot);
        }
        // accumulated maps to 1 for true, 0 for false and NULL for null; getDrawResults and
        // getDrawResult read any non-zero value back as true, so a round trip keeps all three
        // states.
        Boolean accumulated = drawResult.accumulated;
        Integer accumulatedValue = accumulated == null ? null : Integer.valueOf(accumulated.booleanValue() ? 1 : 0);
        if (accumulatedValue == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, accumulatedValue.intValue());
        }
    }

    public DrawResultInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // A colliding row is replaced in full, so re-inserting a result leaves none of the old
        // row's values behind.
        return "INSERT OR REPLACE INTO `DrawResult` (`id`,`gameName`,`drawDate`,`drawNumber`,`multiplier`,`plusBall`,`ballsList`,`drawJackpot`,`winners`,`nextDrawJackpot`,`accumulated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
