/*
 * Writes NextDraw entities with INSERT OR REPLACE; Room's insert() binds each one through bind()
 * and runs the compiled statement. Absent id, gameName, drawDate and jackpot texts become SQL
 * NULL, and drawNumber is always bound as an integer.
 */
package app.lottery.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds one NextDraw into the six placeholders of createQuery(), in the column order listed there.
 * Reordering either side without the other writes values into the wrong columns.
 */
public final class NextDrawInsertionAdapter extends EntityInsertionAdapter<NextDraw> {
    @Override
    public final void bind(SupportSQLiteStatement statement, NextDraw nextDraw) {
        if (nextDraw.id == null) {
            statement.bindNull(1);
        } else {
            // intValue() unwraps the boxed id only after the null check above.
            statement.bindLong(1, nextDraw.id.intValue());
        }
        if (nextDraw.gameName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, nextDraw.gameName);
        }
        if (nextDraw.drawDate == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, nextDraw.drawDate);
        }
        statement.bindLong(4, nextDraw.drawNumber);
        if (nextDraw.drawJackpot == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, nextDraw.drawJackpot);
        }
        if (nextDraw.drawJackpotCash == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, nextDraw.drawJackpotCash);
        }
    }

    public NextDrawInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // A new row that clashes with a stored key replaces it; DrawDaoImpl.deleteNextDraw is what
        // clears the whole table.
        return "INSERT OR REPLACE INTO `NextDraw` (`id`,`gameName`,`drawDate`,`drawNumber`,`drawJackpot`,`drawJackpotCash`) VALUES (?,?,?,?,?,?)";
    }
}
