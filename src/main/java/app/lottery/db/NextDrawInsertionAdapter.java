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
    public final void bind(SupportSQLiteStatement sQLiteStatement, NextDraw nextDraw) {
        if (nextDraw.id == null) {
            sQLiteStatement.bindNull(1);
        } else {
            sQLiteStatement.bindLong(1, nextDraw.id.intValue());
        }
        if (nextDraw.gameName == null) {
            sQLiteStatement.bindNull(2);
        } else {
            sQLiteStatement.bindString(2, nextDraw.gameName);
        }
        if (nextDraw.drawDate == null) {
            sQLiteStatement.bindNull(3);
        } else {
            sQLiteStatement.bindString(3, nextDraw.drawDate);
        }
        // drawNumber is always bound; it has no null branch.
        sQLiteStatement.bindLong(4, nextDraw.drawNumber);
        if (nextDraw.drawJackpot == null) {
            sQLiteStatement.bindNull(5);
        } else {
            sQLiteStatement.bindString(5, nextDraw.drawJackpot);
        }
        if (nextDraw.drawJackpotCash == null) {
            sQLiteStatement.bindNull(6);
        } else {
            sQLiteStatement.bindString(6, nextDraw.drawJackpotCash);
        }
    }

    public NextDrawInsertionAdapter(RoomDatabase appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `NextDraw` (`id`,`gameName`,`drawDate`,`drawNumber`,`drawJackpot`,`drawJackpotCash`) VALUES (?,?,?,?,?,?)";
    }
}
