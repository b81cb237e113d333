package app.lottery.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO over the NextDraw, DrawResult, MyGames and DbInfo tables. Every write runs between
 * database.beginTransaction() and database.endTransaction(), with endTransaction() in a finally
 * block and database.setTransactionSuccessful() reached only if the
 * statement did not throw. Every read closes its cursor and calls release() on the pooled query in a
 * finally block, including when mapping a row throws.
 */
public final class DrawDaoImpl implements DrawDao {
    public final RoomDatabase database;
    public final NextDrawInsertionAdapter nextDrawInsertionAdapter;
    public final DrawResultInsertionAdapter drawResultInsertionAdapter;
    public final MyGameInsertionAdapter myGameInsertionAdapter;
    public final DbInfoInsertionAdapter dbInfoInsertionAdapter;
    public final MyGameDeletionAdapter myGameDeletionAdapter;
    public final UpdateMyGameResultStatement updateMyGameResultStatement;
    public final UpdateMyGameDateStatement updateMyGameDateStatement;
    public final UpdateExpirationStatement updateExpirationStatement;
    public final DeleteDrawResultsStatement deleteDrawResultsStatement;
    public final DeleteNextDrawStatement deleteNextDrawStatement;

    /**
     * Each statement and adapter holder is created once here against the same database object and
     * reused by every later call; none is rebuilt per query.
     */
    public DrawDaoImpl(RoomDatabase database) {
        this.database = database;
        this.nextDrawInsertionAdapter = new NextDrawInsertionAdapter(database);
        this.drawResultInsertionAdapter = new DrawResultInsertionAdapter(database);
        this.myGameInsertionAdapter = new MyGameInsertionAdapter(database);
        new AtomicBoolean(false);
        this.dbInfoInsertionAdapter = new DbInfoInsertionAdapter(database);
        this.myGameDeletionAdapter = new MyGameDeletionAdapter(database);
        this.updateMyGameResultStatement = new UpdateMyGameResultStatement(database);
        this.updateMyGameDateStatement = new UpdateMyGameDateStatement(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.updateExpirationStatement = new UpdateExpirationStatement(database);
        new AtomicBoolean(false);
        this.deleteDrawResultsStatement = new DeleteDrawResultsStatement(database);
        this.deleteNextDrawStatement = new DeleteNextDrawStatement(database);
    }

    /**
     * Returns expirationDate for one (tableName, gameName) pair, the same argument order used by
     * getDbInfo and updateExpirationDate. When no row matches, the result is 0.0, the same value a
     * stored 0.0 gives, so a missing row and a zero cannot be told apart here; getDbInfo keeps
     * that difference.
     */
    @Override
    public final double getExpirationDate(String str, String str2) {
        double d;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT expirationDate FROM DbInfo WHERE tableName==? AND gameName==?", 2);
        // tableName is bound with no null branch, unlike gameName, so this method expects a
        // non-null table name.
        acquire.bindString(1, str);
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        this.database.assertNotMainThread();
        Cursor query = this.database.query(acquire);
        try {
            // Only the first matching row is read; further rows for the same pair are ignored.
            if (query.moveToFirst()) {
                d = query.getDouble(0);
            } else {
                d = 0.0d;
            }
            return d;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the NextDraw row for one game, or null when none matches. Only the first row is
     * mapped if several share the game name.
     */
    @Override
    public final NextDraw getNextDraw(String str) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM NextDraw WHERE gameName==?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.database.assertNotMainThread();
        NextDraw nextDraw = null;
        Cursor query = this.database.query(acquire);
        try {
            // Column positions are looked up from the column names once, before any row is read,
            // so the mapping does not depend on the column order that SELECT * returns.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "gameName");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "drawDate");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "drawNumber");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "drawJackpot");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "drawJackpotCash");
            if (query.moveToFirst()) {
                nextDraw = new NextDraw();
                if (query.isNull(columnIndex)) {
                    nextDraw.id = null;
                } else {
                    nextDraw.id = Integer.valueOf(query.getInt(columnIndex));
                }
                if (query.isNull(columnIndex2)) {
                    nextDraw.gameName = null;
                } else {
                    nextDraw.gameName = query.getString(columnIndex2);
                }
                if (query.isNull(columnIndex3)) {
                    nextDraw.drawDate = null;
                } else {
                    nextDraw.drawDate = query.getString(columnIndex3);
                }
                // drawNumber is assigned directly with no null branch; the text columns keep SQL
                // NULL as Java null.
                nextDraw.drawNumber = query.getInt(columnIndex4);
                if (query.isNull(columnIndex5)) {
                    nextDraw.drawJackpot = null;
                } else {
                    nextDraw.drawJackpot = query.getString(columnIndex5);
                }
                if (query.isNull(columnIndex6)) {
                    nextDraw.drawJackpotCash = null;
                } else {
                    nextDraw.drawJackpotCash = query.getString(columnIndex6);
                }
            }
            return nextDraw;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Writes the checked result of one saved game. Arguments are bound in SQL slot order: str is
     * ballsResultList, i is plusBallFromResult, i2 is multiplierFromResult, str2 is resultStatus,
     * i3 is rightBallsQtn, i4 is wrongBallsQtn, i5 is howMuchDidIWin, and num is the id in the
     * WHERE clause (slot 8). An id with no row changes nothing and raises no error.
     */
    @Override
    public final void updateMyGameResult(Integer num, String str, int i, int i2, String str2, int i3, int i4, int i5) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement acquire = this.updateMyGameResultStatement.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        long j = i;
        acquire.bindLong(2, j);
        long j2 = i2;
        acquire.bindLong(3, j2);
        acquire.bindString(4, str2);
        long j3 = i3;
        acquire.bindLong(5, j3);
        long j4 = i4;
        acquire.bindLong(6, j4);
        long j5 = i5;
        acquire.bindLong(7, j5);
        if (num == null) {
            acquire.bindNull(8);
        } else {
            acquire.bindLong(8, num.intValue());
        }
        // All values are bound before beginTransaction() is called, so a failing bind can never open the
        // beginTransaction()/endTransaction() bracket.
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on both the success and the failure path, so each acquire() of the statement is paired
            // with exactly one release().
            this.database.endTransaction();
            this.updateMyGameResultStatement.release(acquire);
        }
    }

    /**
     * Removes every DrawResult row of one game; rows of other games stay.
     */
    @Override
    public final void deleteDrawResults(String str) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement acquire = this.deleteDrawResultsStatement.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteDrawResultsStatement.release(acquire);
        }
    }

    /**
     * Deletes the MyGames row whose id equals gameRecord.id; no other field of the record is
     * compared.
     */
    @Override
    public final void deleteMyGame(GameRecord gameRecord) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            MyGameDeletionAdapter myGameDeletionAdapter2 = this.myGameDeletionAdapter;
            SupportSQLiteStatement acquire = myGameDeletionAdapter2.acquire();
            // The inner finally hands the statement back with release() before
            // setTransactionSuccessful() is reached, so it is returned even when executeUpdateDelete()
            // throws, and the outer endTransaction() still runs afterwards.
            try {
                myGameDeletionAdapter2.bind(acquire, gameRecord);
                acquire.executeUpdateDelete();
            } finally {
                myGameDeletionAdapter2.release(acquire);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * All results in the array are written inside one beginTransaction()/endTransaction() bracket;
     * if one insert throws, setTransactionSuccessful()
     * is skipped for the whole batch. A result that collides on a uniqueness constraint replaces
     * the stored row instead of failing.
     */
    @Override
    public final void insertDrawResults(DrawResult... drawResultArr) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.drawResultInsertionAdapter.insert(drawResultArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same batching as insertDrawResults: every NextDraw in the array is written inside one
     * beginTransaction()/endTransaction() bracket, and collisions replace the stored row.
     */
    @Override
    public final void insertNextDraw(NextDraw... nextDrawArr) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.nextDrawInsertionAdapter.insert(nextDrawArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns all results for one game, highest drawNumber first. When nothing matches, the result
     * is an empty list, never null.
     */
    @Override
    public final List<DrawResult> getDrawResults(String str) {
        Boolean bool;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DrawResult WHERE gameName==? ORDER BY drawNumber DESC", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.database.assertNotMainThread();
        Cursor query = this.database.query(acquire);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "gameName");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "drawDate");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "drawNumber");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "multiplier");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "plusBall");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "ballsList");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "drawJackpot");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "winners");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "nextDrawJackpot");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "accumulated");
            // The list is sized from the row count, so it does not grow while filling.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                Integer num = null;
                DrawResult drawResult = new DrawResult();
                if (query.isNull(columnIndex)) {
                    drawResult.id = null;
                } else {
                    drawResult.id = Integer.valueOf(query.getInt(columnIndex));
                }
                if (query.isNull(columnIndex2)) {
                    drawResult.gameName = null;
                } else {
                    drawResult.gameName = query.getString(columnIndex2);
                }
                if (query.isNull(columnIndex3)) {
                    drawResult.drawDate = null;
                } else {
                    drawResult.drawDate = query.getString(columnIndex3);
                }
                drawResult.drawNumber = query.getInt(columnIndex4);
                drawResult.multiplier = query.getInt(columnIndex5);
                drawResult.plusBall = query.getInt(columnIndex6);
                if (query.isNull(columnIndex7)) {
                    drawResult.ballsList = null;
                } else {
                    drawResult.ballsList = query.getString(columnIndex7);
                }
                if (query.isNull(columnIndex8)) {
                    drawResult.drawJackpot = null;
                } else {
                    drawResult.drawJackpot = query.getString(columnIndex8);
                }
                drawResult.winners = query.getInt(columnIndex9);
                if (query.isNull(columnIndex10)) {
                    drawResult.nextDrawJackpot = null;
                } else {
                    drawResult.nextDrawJackpot = query.getString(columnIndex10);
                }
                // accumulated is stored as an integer. NULL stays null, 0 reads as false, and any
                // other value reads as true; for example, 2 comes back as true.
                // DrawResultInsertionAdapter writes it as 1 or 0.
                if (!query.isNull(columnIndex11)) {
                    num = Integer.valueOf(query.getInt(columnIndex11));
                }
                if (num == null) {
                    bool = null;
                } else {
                    bool = Boolean.valueOf(num.intValue() != 0);
                }
                drawResult.accumulated = bool;
                arrayList.add(drawResult);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Same batching as the other inserts. An id of 0 is written as NULL by MyGameInsertionAdapter,
     * while any other id replaces a colliding row.
     */
    @Override
    public final void insertMyGames(GameRecord... gameRecordArr) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.myGameInsertionAdapter.insert(gameRecordArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns saved games for one game name and draw number, mapped with the same column layout as
     * getMyGames; an empty list when none match.
     */
    @Override
    public final List getMyGamesByDraw(String str, Integer num) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM MyGames WHERE gameName==? AND drawNumber==? AND drawDate==? ORDER BY drawNumber DESC", 3);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (num == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, num.intValue());
        }
        acquire.bindString(3, "?");
        this.database.assertNotMainThread();
        Cursor query = this.database.query(acquire);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "gameName");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "drawNumber");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "drawDate");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "ballsChosenList");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "plusBallChosen");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "multiplierChosen");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "ballsResultList");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "plusBallFromResult");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "multiplierFromResult");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "resultStatus");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "rightBallsQtn");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "wrongBallsQtn");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "howMuchDidIWin");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                GameRecord gameRecord = new GameRecord();
                // id is read with no null branch, unlike the nullable fields that follow.
                gameRecord.id = query.getInt(columnIndex);
                if (query.isNull(columnIndex2)) {
                    gameRecord.gameName = null;
                } else {
                    gameRecord.gameName = query.getString(columnIndex2);
                }
                if (query.isNull(columnIndex3)) {
                    gameRecord.drawNumber = null;
                } else {
                    gameRecord.drawNumber = Integer.valueOf(query.getInt(columnIndex3));
                }
                if (query.isNull(columnIndex4)) {
                    gameRecord.drawDate = null;
                } else {
                    gameRecord.drawDate = query.getString(columnIndex4);
                }
                if (query.isNull(columnIndex5)) {
                    gameRecord.ballsChosenList = null;
                } else {
                    gameRecord.ballsChosenList = query.getString(columnIndex5);
                }
                gameRecord.plusBallChosen = query.getInt(columnIndex6);
                gameRecord.multiplierChosen = query.getInt(columnIndex7);
                if (query.isNull(columnIndex8)) {
                    gameRecord.ballsResultList = null;
                } else {
                    gameRecord.ballsResultList = query.getString(columnIndex8);
                }
                gameRecord.plusBallFromResult = query.getInt(columnIndex9);
                gameRecord.multiplierFromResult = query.getInt(columnIndex10);
                if (query.isNull(columnIndex11)) {
                    gameRecord.resultStatus = null;
                } else {
                    gameRecord.resultStatus = query.getString(columnIndex11);
                }
                gameRecord.rightBallsQtn = query.getInt(columnIndex12);
                gameRecord.wrongBallsQtn = query.getInt(columnIndex13);
                gameRecord.howMuchDidIWin = query.getInt(columnIndex14);
                arrayList.add(gameRecord);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the DbInfo row for a (tableName, gameName) pair, or null when none matches. The SQL
     * lists gameName first, so str2 fills slot 1 and str fills slot 2; swapping the two bindings
     * would look up the wrong pair.
     */
    @Override
    public final DbInfo getDbInfo(String str, String str2) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DbInfo WHERE gameName==? AND tableName==?", 2);
        if (str2 == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str2);
        }
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        this.database.assertNotMainThread();
        DbInfo dbInfo = null;
        Cursor query = this.database.query(acquire);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "tableName");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "gameName");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "expirationDate");
            if (query.moveToFirst()) {
                dbInfo = new DbInfo();
                if (query.isNull(columnIndex)) {
                    dbInfo.id = null;
                } else {
                    dbInfo.id = Integer.valueOf(query.getInt(columnIndex));
                }
                if (query.isNull(columnIndex2)) {
                    dbInfo.tableName = null;
                } else {
                    dbInfo.tableName = query.getString(columnIndex2);
                }
                if (query.isNull(columnIndex3)) {
                    dbInfo.gameName = null;
                } else {
                    dbInfo.gameName = query.getString(columnIndex3);
                }
                // A NULL expirationDate stays null here, whereas getExpirationDate reports a
                // missing row as 0.0.
                if (query.isNull(columnIndex4)) {
                    dbInfo.expirationDate = null;
                } else {
                    dbInfo.expirationDate = Double.valueOf(query.getDouble(columnIndex4));
                }
            }
            return dbInfo;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns all saved games for one game name, highest drawNumber first, or an empty list.
     */
    @Override
    public final List<GameRecord> getMyGames(String str) {
        // Rows whose drawNumber is NULL come last, since SQLite orders NULL below every number and
        // DESC reverses that.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM MyGames WHERE gameName==? ORDER BY drawNumber DESC", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.database.assertNotMainThread();
        Cursor query = this.database.query(acquire);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "gameName");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "drawNumber");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "drawDate");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "ballsChosenList");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "plusBallChosen");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "multiplierChosen");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "ballsResultList");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "plusBallFromResult");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "multiplierFromResult");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "resultStatus");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "rightBallsQtn");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "wrongBallsQtn");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "howMuchDidIWin");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                GameRecord gameRecord = new GameRecord();
                gameRecord.id = query.getInt(columnIndex);
                if (query.isNull(columnIndex2)) {
                    gameRecord.gameName = null;
                } else {
                    gameRecord.gameName = query.getString(columnIndex2);
                }
                if (query.isNull(columnIndex3)) {
                    gameRecord.drawNumber = null;
                } else {
                    gameRecord.drawNumber = Integer.valueOf(query.getInt(columnIndex3));
                }
                if (query.isNull(columnIndex4)) {
                    gameRecord.drawDate = null;
                } else {
                    gameRecord.drawDate = query.getString(columnIndex4);
                }
                if (query.isNull(columnIndex5)) {
                    gameRecord.ballsChosenList = null;
                } else {
                    gameRecord.ballsChosenList = query.getString(columnIndex5);
                }
                gameRecord.plusBallChosen = query.getInt(columnIndex6);
                gameRecord.multiplierChosen = query.getInt(columnIndex7);
                if (query.isNull(columnIndex8)) {
                    gameRecord.ballsResultList = null;
                } else {
                    gameRecord.ballsResultList = query.getString(columnIndex8);
                }
                gameRecord.plusBallFromResult = query.getInt(columnIndex9);
                gameRecord.multiplierFromResult = query.getInt(columnIndex10);
                if (query.isNull(columnIndex11)) {
                    gameRecord.resultStatus = null;
                } else {
                    gameRecord.resultStatus = query.getString(columnIndex11);
                }
                gameRecord.rightBallsQtn = query.getInt(columnIndex12);
                gameRecord.wrongBallsQtn = query.getInt(columnIndex13);
                gameRecord.howMuchDidIWin = query.getInt(columnIndex14);
                arrayList.add(gameRecord);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Sets expirationDate for one pair: d fills slot 1, str is the tableName and str2 the
     * gameName. A missing pair gets no new row; insertDbInfo is what creates one.
     */
    @Override
    public final void updateExpirationDate(String str, String str2, double d) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement acquire = this.updateExpirationStatement.acquire();
        acquire.bindDouble(1, d);
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        if (str2 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str2);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateExpirationStatement.release(acquire);
        }
    }

    /**
     * Changes the drawDate of the saved game with id num. The arguments are (id, date) but the SQL
     * puts the date first, so str is bound to slot 1 and num to slot 2.
     */
    @Override
    public final void updateMyGameDate(Integer num, String str) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement acquire = this.updateMyGameDateStatement.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (num == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, num.intValue());
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateMyGameDateStatement.release(acquire);
        }
    }

    /**
     * Returns the single result for one game and draw number, or null when none matches.
     * accumulated is decoded the same way as in getDrawResults.
     */
    @Override
    public final DrawResult getDrawResult(String str, Integer num) {
        Boolean bool;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DrawResult WHERE gameName==? AND drawNumber==?", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (num == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, num.intValue());
        }
        this.database.assertNotMainThread();
        Boolean bool2 = null;
        DrawResult drawResult = null;
        Cursor query = this.database.query(acquire);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "gameName");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "drawDate");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "drawNumber");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "multiplier");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "plusBall");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "ballsList");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "drawJackpot");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "winners");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "nextDrawJackpot");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "accumulated");
            if (query.moveToFirst()) {
                drawResult = new DrawResult();
                if (query.isNull(columnIndex)) {
                    drawResult.id = null;
                } else {
                    drawResult.id = Integer.valueOf(query.getInt(columnIndex));
                }
                if (query.isNull(columnIndex2)) {
                    drawResult.gameName = null;
                } else {
                    drawResult.gameName = query.getString(columnIndex2);
                }
                if (query.isNull(columnIndex3)) {
                    drawResult.drawDate = null;
                } else {
                    drawResult.drawDate = query.getString(columnIndex3);
                }
                drawResult.drawNumber = query.getInt(columnIndex4);
                drawResult.multiplier = query.getInt(columnIndex5);
                drawResult.plusBall = query.getInt(columnIndex6);
                if (query.isNull(columnIndex7)) {
                    drawResult.ballsList = null;
                } else {
                    drawResult.ballsList = query.getString(columnIndex7);
                }
                if (query.isNull(columnIndex8)) {
                    drawResult.drawJackpot = null;
                } else {
                    drawResult.drawJackpot = query.getString(columnIndex8);
                }
                drawResult.winners = query.getInt(columnIndex9);
                if (query.isNull(columnIndex10)) {
                    drawResult.nextDrawJackpot = null;
                } else {
                    drawResult.nextDrawJackpot = query.getString(columnIndex10);
                }
                Integer valueOf = query.isNull(columnIndex11) ? null : Integer.valueOf(query.getInt(columnIndex11));
                if (valueOf == null) {
                    bool = bool2;
                } else {
                    bool = Boolean.valueOf(valueOf.intValue() != 0);
                }
                drawResult.accumulated = bool;
            }
            return drawResult;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Writes every DbInfo in the array inside one beginTransaction()/endTransaction() bracket;
     * a colliding row is replaced,
     * which is how a new expiration pair gets created.
     */
    @Override
    public final void insertDbInfo(DbInfo... dbInfoArr) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.dbInfoInsertionAdapter.insert(dbInfoArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the NextDraw rows of every game, not just one. Until insertNextDraw runs again,
     * getNextDraw returns null for every name.
     */
    @Override
    public final void deleteNextDraw() {
        this.database.assertNotMainThread();
        SupportSQLiteStatement acquire = this.deleteNextDrawStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteNextDrawStatement.release(acquire);
        }
    }
}
