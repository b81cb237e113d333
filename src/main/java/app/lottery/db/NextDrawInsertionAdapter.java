package app.lottery.db;

import d1.e_2;
import z0.k_2;
import z0.p_2;

/**
 * Binds one NextDraw into the six placeholders of c(), in the column order listed there.
 * Reordering either side without the other writes values into the wrong columns.
 */
public final class NextDrawInsertionAdapter extends k_2 {
    @Override
    public final void e(e_2 sQLiteStatement, Object obj) {
        NextDraw nextDraw = (NextDraw) obj;
        if (nextDraw.id == null) {
            sQLiteStatement.A(1);
        } else {
            sQLiteStatement.o(1, nextDraw.id.intValue());
        }
        if (nextDraw.gameName == null) {
            sQLiteStatement.A(2);
        } else {
            sQLiteStatement.n(2, nextDraw.gameName);
        }
        if (nextDraw.drawDate == null) {
            sQLiteStatement.A(3);
        } else {
            sQLiteStatement.n(3, nextDraw.drawDate);
        }
        // drawNumber is always bound; it has no null branch.
        sQLiteStatement.o(4, nextDraw.drawNumber);
        if (nextDraw.drawJackpot == null) {
            sQLiteStatement.A(5);
        } else {
            sQLiteStatement.n(5, nextDraw.drawJackpot);
        }
        if (nextDraw.drawJackpotCash == null) {
            sQLiteStatement.A(6);
        } else {
            sQLiteStatement.n(6, nextDraw.drawJackpotCash);
        }
    }

    public NextDrawInsertionAdapter(p_2 appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `NextDraw` (`id`,`gameName`,`drawDate`,`drawNumber`,`drawJackpot`,`drawJackpotCash`) VALUES (?,?,?,?,?,?)";
    }
}
