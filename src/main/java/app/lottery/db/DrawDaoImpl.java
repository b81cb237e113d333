/*
 * Maps lottery draw data between SQLite and plain entity objects through Room. Writes go through
 * insertion and deletion adapters or shared statements, all created once in the constructor
 * against one RoomDatabase; each write binds its arguments, runs a single statement or batch, and
 * ends its own transaction. Reads take a pooled RoomSQLiteQuery, bind their arguments, and copy
 * each cursor row field by field into a new NextDraw, DrawResult, GameRecord or DbInfo, turning
 * SQL NULL into Java null for nullable columns. Every DAO method checks that it is off the main
 * thread before any SQL runs.
 */
package app.lottery.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over the NextDraw, DrawResult, MyGames and DbInfo tables. Every write runs between
 * database.beginTransaction() and database.endTransaction(), with endTransaction() in a finally
 * block and database.setTransactionSuccessful() reached only if the statement did not throw.
 * Every read closes its cursor and calls release() on the pooled query in a finally block,
 * including when mapping a row throws.
 */
public final class DrawDaoImpl implements DrawDao {
    /**
     * Every query, transaction and main-thread check in this class goes through this one database,
     * and each helper below is built against it, so helper statements run inside the transactions
     * opened here.
     */
    public final RoomDatabase database;
    /**
     * The four insertion adapters each compile one INSERT OR REPLACE for a single table;
     * insert(array) binds every element through the adapter's bind() and executes it.
     */
    public final NextDrawInsertionAdapter nextDrawInsertionAdapter;
    public final DrawResultInsertionAdapter drawResultInsertionAdapter;
    public final MyGameInsertionAdapter myGameInsertionAdapter;
    public final DbInfoInsertionAdapter dbInfoInsertionAdapter;
    /**
     * Removes one MyGames row by id; deleteMyGame drives it by hand with acquire(), bind() and
     * release().
     */
    public final MyGameDeletionAdapter myGameDeletionAdapter;
    /**
     * The five shared statements hold fixed SQL; acquire() lends the compiled statement and
     * release() hands it back so later calls can reuse it, and every method here that acquires one
     * returns it in a finally block.
     */
    public final UpdateMyGameResultStatement updateMyGameResultStatement;
    public final UpdateMyGameDateStatement updateMyGameDateStatement;
    public final UpdateExpirationStatement updateExpirationStatement;
    public final DeleteDrawResultsStatement deleteDrawResultsStatement;
    public final DeleteNextDrawStatement deleteNextDrawStatement;

    /**
     * Creates every adapter and shared statement against the given database; no SQL is run here.
     */
    public DrawDaoImpl(RoomDatabase database) {
        this.database = database;
        this.nextDrawInsertionAdapter = new NextDrawInsertionAdapter(database);
        this.drawResultInsertionAdapter = new DrawResultInsertionAdapter(database);
        this.myGameInsertionAdapter = new MyGameInsertionAdapter(database);
        this.dbInfoInsertionAdapter = new DbInfoInsertionAdapter(database);
        this.myGameDeletionAdapter = new MyGameDeletionAdapter(database);
        this.updateMyGameResultStatement = new UpdateMyGameResultStatement(database);
        this.updateMyGameDateStatement = new UpdateMyGameDateStatement(database);
        this.updateExpirationStatement = new UpdateExpirationStatement(database);
        this.deleteDrawResultsStatement = new DeleteDrawResultsStatement(database);
        this.deleteNextDrawStatement = new DeleteNextDrawStatement(database);
    }

    /**
     * Returns the expirationDate stored for the (tableName, gameName) pair, reading only that one
     * column. With no matching row the answer is 0.0, the same value a stored 0.0 would give, so a
     * caller cannot tell the two apart; if several rows match, the first one the cursor yields is
     * used.
     */
    @Override
    public final double getExpirationDate(String tableName, String gameName) {
        double expirationDate;
        // acquire(sql, 2) takes a query object from Room's pool with room for the two arguments
        // bound below.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT expirationDate FROM DbInfo WHERE tableName==? AND gameName==?", 2);
        statement.bindString(1, tableName);
        // A null gameName binds SQL NULL; gameName == NULL is never true in SQL, so that lookup
        // finds no row and yields 0.0.
        if (gameName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, gameName);
        }
        // Room throws here when called on the main thread unless the database was built to allow
        // main-thread queries; the check sits after binding but before query(), so a rejected call
        // runs no SQL.
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(statement);
        try {
            if (cursor.moveToFirst()) {
                // Index 0 is right because expirationDate is the only column in the SELECT list.
                expirationDate = cursor.getDouble(0);
            } else {
                expirationDate = 0.0d;
            }
            return expirationDate;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the first NextDraw row stored under gameName, or null when nothing matches; a null
     * gameName binds SQL NULL and so always gives null.
     */
    @Override
    public final NextDraw getNextDraw(String gameName) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NextDraw WHERE gameName==?", 1);
        if (gameName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameName);
        }
        this.database.assertNotMainThread();
        NextDraw nextDraw = null;
        Cursor cursor = this.database.query(statement);
        try {
            // Column positions are resolved by name once, before any row is read, so the order of
            // columns under SELECT * does not affect the mapping; a missing column throws inside
            // the try, where the finally still closes the cursor.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int gameNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gameName");
            int drawDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "drawDate");
            int drawNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "drawNumber");
            int drawJackpotColumn = CursorUtil.getColumnIndexOrThrow(cursor, "drawJackpot");
            int drawJackpotCashColumn = CursorUtil.getColumnIndexOrThrow(cursor, "drawJackpotCash");
            // moveToFirst() is false for an empty result, which leaves nextDraw null; rows after
            // the first are never read.
            if (cursor.moveToFirst()) {
                nextDraw = new NextDraw();
                // Each nullable column is checked with isNull before reading, so SQL NULL arrives
                // as Java null instead of being read through getInt or getString.
                if (cursor.isNull(idColumn)) {
                    nextDraw.id = null;
                } else {
                    nextDraw.id = Integer.valueOf(cursor.getInt(idColumn));
                }
                if (cursor.isNull(gameNameColumn)) {
                    nextDraw.gameName = null;
                } else {
                    nextDraw.gameName = cursor.getString(gameNameColumn);
                }
                if (cursor.isNull(drawDateColumn)) {
                    nextDraw.drawDate = null;
                } else {
                    nextDraw.drawDate = cursor.getString(drawDateColumn);
                }
                // drawNumber has no isNull branch and is read straight as an int.
                nextDraw.drawNumber = cursor.getInt(drawNumberColumn);
                if (cursor.isNull(drawJackpotColumn)) {
                    nextDraw.drawJackpot = null;
                } else {
                    nextDraw.drawJackpot = cursor.getString(drawJackpotColumn);
                }
                if (cursor.isNull(drawJackpotCashColumn)) {
                    nextDraw.drawJackpotCash = null;
                } else {
                    nextDraw.drawJackpotCash = cursor.getString(drawJackpotCashColumn);
                }
            }
            return nextDraw;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Writes the checked result of one saved game. The result columns fill slots 1 to 7 in the
     * order of the parameters, and id fills the slot in the WHERE clause (slot 8). An id with no row
     * changes nothing and raises no error.
     */
    @Override
    public final void updateMyGameResult(Integer id, String ballsResultList, int plusBallFromResult, int multiplierFromResult, String resultStatus, int rightBallsQtn, int wrongBallsQtn, int howMuchDidIWin) {
        // The main-thread check runs before acquire(), so a rejected call never takes the shared
        // statement.
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.updateMyGameResultStatement.acquire();
        // All seven result columns are overwritten on each call; to change one of them, pass the
        // current values of the others. A null ballsResultList stores NULL in that column.
        if (ballsResultList == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, ballsResultList);
        }
        statement.bindLong(2, plusBallFromResult);
        statement.bindLong(3, multiplierFromResult);
        statement.bindString(4, resultStatus);
        statement.bindLong(5, rightBallsQtn);
        statement.bindLong(6, wrongBallsQtn);
        statement.bindLong(7, howMuchDidIWin);
        if (id == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, id.intValue());
        }
        // All values are bound before beginTransaction(), so a failing bind never opens a
        // transaction.
        this.database.beginTransaction();
        try {
            // The count of changed rows returned here is not checked.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on both the success and the failure path, so each acquire() is paired with exactly
            // one release().
            this.database.endTransaction();
            this.updateMyGameResultStatement.release(statement);
        }
    }

    /**
     * Removes every DrawResult row of one game in a single transaction; a null gameName binds
     * NULL, which equals nothing in SQL, so no row is deleted.
     */
    @Override
    public final void deleteDrawResults(String gameName) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteDrawResultsStatement.acquire();
        if (gameName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameName);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction() comes before release(), so the statement is handed back only after
            // the delete has been committed or rolled back.
            this.database.endTransaction();
            this.deleteDrawResultsStatement.release(statement);
        }
    }

    /**
     * Deletes the MyGames row whose id equals game.id; no other field of the record is
     * compared.
     */
    @Override
    public final void deleteMyGame(GameRecord game) {
        this.database.assertNotMainThread();
        // Unlike the shared-statement writes, the transaction opens before acquire(), so the
        // adapter's statement is taken and returned wholly inside it.
        this.database.beginTransaction();
        try {
            MyGameDeletionAdapter adapter = this.myGameDeletionAdapter;
            SupportSQLiteStatement statement = adapter.acquire();
            // The inner finally hands the statement back with release() before
            // setTransactionSuccessful() is reached, so it is returned even when
            // executeUpdateDelete() throws, and the outer endTransaction() still runs afterwards.
            try {
                adapter.bind(statement, game);
                statement.executeUpdateDelete();
            } finally {
                adapter.release(statement);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * All results in the array are written inside one transaction; if one insert throws,
     * setTransactionSuccessful() is skipped for the whole batch. A result that collides on a
     * uniqueness constraint replaces the stored row instead of failing.
     */
    @Override
    public final void insertDrawResults(DrawResult... results) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // insert(results) binds and executes the adapter's statement once per element in array
            // order: if the third of five results throws, the first two are rolled back with it.
            // An empty array inserts nothing yet still opens and ends a transaction.
            this.drawResultInsertionAdapter.insert(results);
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
    public final void insertNextDraw(NextDraw... nextDraws) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Each element passes through NextDrawInsertionAdapter.bind() before its insert runs;
            // the insert removes only rows it collides with, and deleteNextDraw is the call that
            // empties the table.
            this.nextDrawInsertionAdapter.insert(nextDraws);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Lists every stored result of one game, highest draw number first: stored draws 101, 103 and
     * 102 come back as 103, 102, 101. A null or unknown gameName yields an empty list rather than
     * null, and rows with equal draw numbers come back in no fixed order.
     */
    @Override
    public final List<DrawResult> getDrawResults(String gameName) {
        Boolean accumulated;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM DrawResult WHERE gameName==? ORDER BY drawNumber DESC", 1);
        if (gameName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameName);
        }
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(statement);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int gameNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gameName");
            int drawDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "drawDate");
            int drawNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "drawNumber");
            int multiplierColumn = CursorUtil.getColumnIndexOrThrow(cursor, "multiplier");
            int plusBallColumn = CursorUtil.getColumnIndexOrThrow(cursor, "plusBall");
            int ballsListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ballsList");
            int drawJackpotColumn = CursorUtil.getColumnIndexOrThrow(cursor, "drawJackpot");
            int winnersColumn = CursorUtil.getColumnIndexOrThrow(cursor, "winners");
            int nextDrawJackpotColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nextDrawJackpot");
            int accumulatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accumulated");
            // getCount() presizes the list to the number of matched rows, so appending them never
            // has to grow it.
            ArrayList results = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // accumulatedValue is declared inside the loop, so each row starts from null and
                // cannot carry over the previous row's flag.
                Integer accumulatedValue = null;
                DrawResult drawResult = new DrawResult();
                if (cursor.isNull(idColumn)) {
                    drawResult.id = null;
                } else {
                    drawResult.id = Integer.valueOf(cursor.getInt(idColumn));
                }
                if (cursor.isNull(gameNameColumn)) {
                    drawResult.gameName = null;
                } else {
                    drawResult.gameName = cursor.getString(gameNameColumn);
                }
                if (cursor.isNull(drawDateColumn)) {
                    drawResult.drawDate = null;
                } else {
                    drawResult.drawDate = cursor.getString(drawDateColumn);
                }
                // drawNumber, multiplier, plusBall and winners have no isNull branch and are read
                // straight as ints.
                drawResult.drawNumber = cursor.getInt(drawNumberColumn);
                drawResult.multiplier = cursor.getInt(multiplierColumn);
                drawResult.plusBall = cursor.getInt(plusBallColumn);
                if (cursor.isNull(ballsListColumn)) {
                    drawResult.ballsList = null;
                } else {
                    drawResult.ballsList = cursor.getString(ballsListColumn);
                }
                if (cursor.isNull(drawJackpotColumn)) {
                    drawResult.drawJackpot = null;
                } else {
                    drawResult.drawJackpot = cursor.getString(drawJackpotColumn);
                }
                drawResult.winners = cursor.getInt(winnersColumn);
                if (cursor.isNull(nextDrawJackpotColumn)) {
                    drawResult.nextDrawJackpot = null;
                } else {
                    drawResult.nextDrawJackpot = cursor.getString(nextDrawJackpotColumn);
                }
                // The integer flag becomes a Boolean in two steps: NULL stays null, 0 becomes
                // false, and any other value, such as 1 or 2, becomes true.
                if (!cursor.isNull(accumulatedColumn)) {
                    accumulatedValue = Integer.valueOf(cursor.getInt(accumulatedColumn));
                }
                if (accumulatedValue == null) {
                    accumulated = null;
                } else {
                    accumulated = Boolean.valueOf(accumulatedValue.intValue() != 0);
                }
                drawResult.accumulated = accumulated;
                // Rows are appended in cursor order, so the list keeps the ORDER BY of the query.
                results.add(drawResult);
            }
            return results;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Writes all games in one transaction through MyGameInsertionAdapter; a game whose id is 0
     * reaches SQLite with a NULL id through the nullif in that adapter's INSERT, and a colliding
     * row is replaced. If one game throws, none of the batch is kept.
     */
    @Override
    public final void insertMyGames(GameRecord... games) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.myGameInsertionAdapter.insert(games);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Maps each MyGames row that satisfies all three bound conditions into a GameRecord, reading
     * columns exactly as getMyGames does; when nothing matches, the list is empty, not null.
     */
    @Override
    public final List getMyGamesByDraw(String gameName, Integer drawNumber) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM MyGames WHERE gameName==? AND drawNumber==? AND drawDate==? ORDER BY drawNumber DESC", 3);
        if (gameName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameName);
        }
        // A null drawNumber binds NULL, which equals no stored number, so the list comes back
        // empty.
        if (drawNumber == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, drawNumber.intValue());
        }
        statement.bindString(3, "?");
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(statement);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int gameNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gameName");
            int drawNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "drawNumber");
            int drawDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "drawDate");
            int ballsChosenListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ballsChosenList");
            int plusBallChosenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "plusBallChosen");
            int multiplierChosenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "multiplierChosen");
            int ballsResultListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ballsResultList");
            int plusBallFromResultColumn = CursorUtil.getColumnIndexOrThrow(cursor, "plusBallFromResult");
            int multiplierFromResultColumn = CursorUtil.getColumnIndexOrThrow(cursor, "multiplierFromResult");
            int resultStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "resultStatus");
            int rightBallsQtnColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rightBallsQtn");
            int wrongBallsQtnColumn = CursorUtil.getColumnIndexOrThrow(cursor, "wrongBallsQtn");
            int howMuchDidIWinColumn = CursorUtil.getColumnIndexOrThrow(cursor, "howMuchDidIWin");
            ArrayList games = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                GameRecord gameRecord = new GameRecord();
                gameRecord.id = cursor.getInt(idColumn);
                if (cursor.isNull(gameNameColumn)) {
                    gameRecord.gameName = null;
                } else {
                    gameRecord.gameName = cursor.getString(gameNameColumn);
                }
                if (cursor.isNull(drawNumberColumn)) {
                    gameRecord.drawNumber = null;
                } else {
                    gameRecord.drawNumber = Integer.valueOf(cursor.getInt(drawNumberColumn));
                }
                if (cursor.isNull(drawDateColumn)) {
                    gameRecord.drawDate = null;
                } else {
                    gameRecord.drawDate = cursor.getString(drawDateColumn);
                }
                if (cursor.isNull(ballsChosenListColumn)) {
                    gameRecord.ballsChosenList = null;
                } else {
                    gameRecord.ballsChosenList = cursor.getString(ballsChosenListColumn);
                }
                gameRecord.plusBallChosen = cursor.getInt(plusBallChosenColumn);
                gameRecord.multiplierChosen = cursor.getInt(multiplierChosenColumn);
                if (cursor.isNull(ballsResultListColumn)) {
                    gameRecord.ballsResultList = null;
                } else {
                    gameRecord.ballsResultList = cursor.getString(ballsResultListColumn);
                }
                gameRecord.plusBallFromResult = cursor.getInt(plusBallFromResultColumn);
                gameRecord.multiplierFromResult = cursor.getInt(multiplierFromResultColumn);
                if (cursor.isNull(resultStatusColumn)) {
                    gameRecord.resultStatus = null;
                } else {
                    gameRecord.resultStatus = cursor.getString(resultStatusColumn);
                }
                gameRecord.rightBallsQtn = cursor.getInt(rightBallsQtnColumn);
                gameRecord.wrongBallsQtn = cursor.getInt(wrongBallsQtnColumn);
                gameRecord.howMuchDidIWin = cursor.getInt(howMuchDidIWinColumn);
                games.add(gameRecord);
            }
            return games;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the DbInfo row for a (tableName, gameName) pair, or null when none matches. The SQL
     * lists gameName first, so gameName fills slot 1 and tableName slot 2; swapping the two
     * bindings would look up the wrong pair.
     */
    @Override
    public final DbInfo getDbInfo(String tableName, String gameName) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM DbInfo WHERE gameName==? AND tableName==?", 2);
        if (gameName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameName);
        }
        if (tableName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, tableName);
        }
        this.database.assertNotMainThread();
        DbInfo dbInfo = null;
        Cursor cursor = this.database.query(statement);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int tableNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tableName");
            int gameNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gameName");
            int expirationDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "expirationDate");
            // Only the first matching row is mapped. Unlike getExpirationDate, a missing pair
            // gives null here, and a row whose expirationDate is NULL gives a DbInfo with a null
            // expirationDate instead of 0.0.
            if (cursor.moveToFirst()) {
                dbInfo = new DbInfo();
                if (cursor.isNull(idColumn)) {
                    dbInfo.id = null;
                } else {
                    dbInfo.id = Integer.valueOf(cursor.getInt(idColumn));
                }
                if (cursor.isNull(tableNameColumn)) {
                    dbInfo.tableName = null;
                } else {
                    dbInfo.tableName = cursor.getString(tableNameColumn);
                }
                if (cursor.isNull(gameNameColumn)) {
                    dbInfo.gameName = null;
                } else {
                    dbInfo.gameName = cursor.getString(gameNameColumn);
                }
                if (cursor.isNull(expirationDateColumn)) {
                    dbInfo.expirationDate = null;
                } else {
                    dbInfo.expirationDate = Double.valueOf(cursor.getDouble(expirationDateColumn));
                }
            }
            return dbInfo;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Lists every saved game of one game name, highest drawNumber first; rows with a NULL
     * drawNumber sort after all numbered rows, since SQLite orders NULL lowest and the sort is
     * descending. A null gameName matches nothing and yields an empty list.
     */
    @Override
    public final List<GameRecord> getMyGames(String gameName) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM MyGames WHERE gameName==? ORDER BY drawNumber DESC", 1);
        if (gameName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameName);
        }
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(statement);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int gameNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gameName");
            int drawNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "drawNumber");
            int drawDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "drawDate");
            int ballsChosenListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ballsChosenList");
            int plusBallChosenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "plusBallChosen");
            int multiplierChosenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "multiplierChosen");
            int ballsResultListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ballsResultList");
            int plusBallFromResultColumn = CursorUtil.getColumnIndexOrThrow(cursor, "plusBallFromResult");
            int multiplierFromResultColumn = CursorUtil.getColumnIndexOrThrow(cursor, "multiplierFromResult");
            int resultStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "resultStatus");
            int rightBallsQtnColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rightBallsQtn");
            int wrongBallsQtnColumn = CursorUtil.getColumnIndexOrThrow(cursor, "wrongBallsQtn");
            int howMuchDidIWinColumn = CursorUtil.getColumnIndexOrThrow(cursor, "howMuchDidIWin");
            // Each row becomes a new GameRecord: nullable text columns and drawNumber keep SQL
            // NULL as Java null, while id and the chosen, result and count columns are read
            // straight with getInt.
            ArrayList games = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                GameRecord gameRecord = new GameRecord();
                gameRecord.id = cursor.getInt(idColumn);
                if (cursor.isNull(gameNameColumn)) {
                    gameRecord.gameName = null;
                } else {
                    gameRecord.gameName = cursor.getString(gameNameColumn);
                }
                // drawNumber is stored boxed, so a game saved without a draw number reads back
                // with a null drawNumber.
                if (cursor.isNull(drawNumberColumn)) {
                    gameRecord.drawNumber = null;
                } else {
                    gameRecord.drawNumber = Integer.valueOf(cursor.getInt(drawNumberColumn));
                }
                if (cursor.isNull(drawDateColumn)) {
                    gameRecord.drawDate = null;
                } else {
                    gameRecord.drawDate = cursor.getString(drawDateColumn);
                }
                if (cursor.isNull(ballsChosenListColumn)) {
                    gameRecord.ballsChosenList = null;
                } else {
                    gameRecord.ballsChosenList = cursor.getString(ballsChosenListColumn);
                }
                gameRecord.plusBallChosen = cursor.getInt(plusBallChosenColumn);
                gameRecord.multiplierChosen = cursor.getInt(multiplierChosenColumn);
                if (cursor.isNull(ballsResultListColumn)) {
                    gameRecord.ballsResultList = null;
                } else {
                    gameRecord.ballsResultList = cursor.getString(ballsResultListColumn);
                }
                gameRecord.plusBallFromResult = cursor.getInt(plusBallFromResultColumn);
                gameRecord.multiplierFromResult = cursor.getInt(multiplierFromResultColumn);
                if (cursor.isNull(resultStatusColumn)) {
                    gameRecord.resultStatus = null;
                } else {
                    gameRecord.resultStatus = cursor.getString(resultStatusColumn);
                }
                gameRecord.rightBallsQtn = cursor.getInt(rightBallsQtnColumn);
                gameRecord.wrongBallsQtn = cursor.getInt(wrongBallsQtnColumn);
                gameRecord.howMuchDidIWin = cursor.getInt(howMuchDidIWinColumn);
                games.add(gameRecord);
            }
            return games;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Sets expirationDate for one pair: expirationDate fills slot 1, then tableName and gameName.
     * A missing pair gets no new row; insertDbInfo is what creates one.
     */
    @Override
    public final void updateExpirationDate(String tableName, String gameName, double expirationDate) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.updateExpirationStatement.acquire();
        statement.bindDouble(1, expirationDate);
        // A null tableName or gameName binds NULL, so that pair matches no row and nothing is
        // updated.
        if (tableName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, tableName);
        }
        if (gameName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, gameName);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateExpirationStatement.release(statement);
        }
    }

    /**
     * Changes the drawDate of the saved game with this id. The arguments are (id, date) but the SQL
     * puts the date first, so drawDate is bound to slot 1 and id to slot 2.
     */
    @Override
    public final void updateMyGameDate(Integer id, String drawDate) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.updateMyGameDateStatement.acquire();
        if (drawDate == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, drawDate);
        }
        // A null id binds NULL, which matches no row, so the call changes nothing.
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, id.intValue());
        }
        // As in updateMyGameResult, both values are bound before the transaction begins.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateMyGameDateStatement.release(statement);
        }
    }

    /**
     * Looks up the result of one draw of one game, or returns null when none matches; columns are
     * mapped exactly as in getDrawResults, including the reading of accumulated as null, false or
     * true.
     */
    @Override
    public final DrawResult getDrawResult(String gameName, Integer drawNumber) {
        Boolean accumulated;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM DrawResult WHERE gameName==? AND drawNumber==?", 2);
        if (gameName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, gameName);
        }
        // A null drawNumber binds NULL, which equals no stored number, so the method returns null.
        if (drawNumber == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, drawNumber.intValue());
        }
        this.database.assertNotMainThread();
        DrawResult drawResult = null;
        Cursor cursor = this.database.query(statement);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int gameNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gameName");
            int drawDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "drawDate");
            int drawNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "drawNumber");
            int multiplierColumn = CursorUtil.getColumnIndexOrThrow(cursor, "multiplier");
            int plusBallColumn = CursorUtil.getColumnIndexOrThrow(cursor, "plusBall");
            int ballsListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ballsList");
            int drawJackpotColumn = CursorUtil.getColumnIndexOrThrow(cursor, "drawJackpot");
            int winnersColumn = CursorUtil.getColumnIndexOrThrow(cursor, "winners");
            int nextDrawJackpotColumn = CursorUtil.getColumnIndexOrThrow(cursor, "nextDrawJackpot");
            int accumulatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accumulated");
            // Only the first row is used; the query has no ORDER BY, so SQL fixes no order among
            // rows sharing the game and draw number, and which one comes first is not defined.
            if (cursor.moveToFirst()) {
                drawResult = new DrawResult();
                if (cursor.isNull(idColumn)) {
                    drawResult.id = null;
                } else {
                    drawResult.id = Integer.valueOf(cursor.getInt(idColumn));
                }
                if (cursor.isNull(gameNameColumn)) {
                    drawResult.gameName = null;
                } else {
                    drawResult.gameName = cursor.getString(gameNameColumn);
                }
                if (cursor.isNull(drawDateColumn)) {
                    drawResult.drawDate = null;
                } else {
                    drawResult.drawDate = cursor.getString(drawDateColumn);
                }
                drawResult.drawNumber = cursor.getInt(drawNumberColumn);
                drawResult.multiplier = cursor.getInt(multiplierColumn);
                drawResult.plusBall = cursor.getInt(plusBallColumn);
                if (cursor.isNull(ballsListColumn)) {
                    drawResult.ballsList = null;
                } else {
                    drawResult.ballsList = cursor.getString(ballsListColumn);
                }
                if (cursor.isNull(drawJackpotColumn)) {
                    drawResult.drawJackpot = null;
                } else {
                    drawResult.drawJackpot = cursor.getString(drawJackpotColumn);
                }
                drawResult.winners = cursor.getInt(winnersColumn);
                if (cursor.isNull(nextDrawJackpotColumn)) {
                    drawResult.nextDrawJackpot = null;
                } else {
                    drawResult.nextDrawJackpot = cursor.getString(nextDrawJackpotColumn);
                }
                Integer accumulatedValue = cursor.isNull(accumulatedColumn) ? null : Integer.valueOf(cursor.getInt(accumulatedColumn));
                if (accumulatedValue == null) {
                    accumulated = null;
                } else {
                    accumulated = Boolean.valueOf(accumulatedValue.intValue() != 0);
                }
                drawResult.accumulated = accumulated;
            }
            return drawResult;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Writes every DbInfo in the array inside one transaction; a colliding row is replaced, which
     * is how a new expiration pair gets created.
     */
    @Override
    public final void insertDbInfo(DbInfo... infos) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The adapter binds and inserts the elements in array order, so when two elements of
            // one call collide, the later one is the row left stored.
            this.dbInfoInsertionAdapter.insert(infos);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Empties the whole NextDraw table in one transaction, for all games at once; the statement
     * has no placeholders, so nothing is bound between acquire() and execution.
     */
    @Override
    public final void deleteNextDraw() {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteNextDrawStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteNextDrawStatement.release(statement);
        }
    }
}
