package app.lottery.db;

import d1.e_2;
import z0.k_2;
import z0.p_2;

/**
 * Binds one DrawResult into the eleven placeholders of c(), in the column order listed there. Any
 * reordering must be made on both sides together.
 */
public final class DrawResultInsertionAdapter extends k_2 {
    @Override
    public final void e(e_2 sQLiteStatement, Object obj) {
        DrawResult drawResult = (DrawResult) obj;
        if (drawResult.id == null) {
            sQLiteStatement.A(1);
        } else {
            sQLiteStatement.o(1, drawResult.id.intValue());
        }
        if (drawResult.gameName == null) {
            sQLiteStatement.A(2);
        } else {
            sQLiteStatement.n(2, drawResult.gameName);
        }
        if (drawResult.drawDate == null) {
            sQLiteStatement.A(3);
        } else {
            sQLiteStatement.n(3, drawResult.drawDate);
        }
        sQLiteStatement.o(4, drawResult.drawNumber);
        sQLiteStatement.o(5, drawResult.multiplier);
        sQLiteStatement.o(6, drawResult.plusBall);
        if (drawResult.ballsList == null) {
            sQLiteStatement.A(7);
        } else {
            sQLiteStatement.n(7, drawResult.ballsList);
        }
        if (drawResult.drawJackpot == null) {
            sQLiteStatement.A(8);
        } else {
            sQLiteStatement.n(8, drawResult.drawJackpot);
        }
        sQLiteStatement.o(9, drawResult.winners);
        if (drawResult.nextDrawJackpot == null) {
            sQLiteStatement.A(10);
        } else {
            sQLiteStatement.n(10, drawResult.nextDrawJackpot);
        }
        // accumulated is stored as 1 or 0, and null is stored as SQL NULL. Reads treat any
        // non-zero value as true, so true round-trips through 1 and false through 0.
        Boolean bool = drawResult.accumulated;
        Integer valueOf = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
        if (valueOf == null) {
            sQLiteStatement.A(11);
        } else {
            sQLiteStatement.o(11, valueOf.intValue());
        }
    }

    public DrawResultInsertionAdapter(p_2 appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `DrawResult` (`id`,`gameName`,`drawDate`,`drawNumber`,`multiplier`,`plusBall`,`ballsList`,`drawJackpot`,`winners`,`nextDrawJackpot`,`accumulated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
