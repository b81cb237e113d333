package app.lottery.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds one result into the eleven placeholders of createQuery(), in the column order listed there. Any
 * reordering must be made on both sides together.
 */
public final class DrawResultInsertionAdapter extends EntityInsertionAdapter<DrawResult> {
    @Override
    public final void bind(SupportSQLiteStatement sQLiteStatement, DrawResult drawResult) {
        if (drawResult.id == null) {
            sQLiteStatement.bindNull(1);
        } else {
            sQLiteStatement.bindLong(1, drawResult.id.intValue());
        }
        if (drawResult.gameName == null) {
            sQLiteStatement.bindNull(2);
        } else {
            sQLiteStatement.bindString(2, drawResult.gameName);
        }
        if (drawResult.drawDate == null) {
            sQLiteStatement.bindNull(3);
        } else {
            sQLiteStatement.bindString(3, drawResult.drawDate);
        }
        sQLiteStatement.bindLong(4, drawResult.drawNumber);
        sQLiteStatement.bindLong(5, drawResult.multiplier);
        sQLiteStatement.bindLong(6, drawResult.plusBall);
        if (drawResult.ballsList == null) {
            sQLiteStatement.bindNull(7);
        } else {
            sQLiteStatement.bindString(7, drawResult.ballsList);
        }
        if (drawResult.drawJackpot == null) {
            sQLiteStatement.bindNull(8);
        } else {
            sQLiteStatement.bindString(8, drawResult.drawJackpot);
        }
        sQLiteStatement.bindLong(9, drawResult.winners);
        if (drawResult.nextDrawJackpot == null) {
            sQLiteStatement.bindNull(10);
        } else {
            sQLiteStatement.bindString(10, drawResult.nextDrawJackpot);
        }
        // accumulated is stored as 1 or 0, and null is stored as SQL NULL. Reads treat any
        // non-zero value as true, so true round-trips through 1 and false through 0.
        Boolean bool = drawResult.accumulated;
        Integer valueOf = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
        if (valueOf == null) {
            sQLiteStatement.bindNull(11);
        } else {
            sQLiteStatement.bindLong(11, valueOf.intValue());
        }
    }

    public DrawResultInsertionAdapter(RoomDatabase appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `DrawResult` (`id`,`gameName`,`drawDate`,`drawNumber`,`multiplier`,`plusBall`,`ballsList`,`drawJackpot`,`winners`,`nextDrawJackpot`,`accumulated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
