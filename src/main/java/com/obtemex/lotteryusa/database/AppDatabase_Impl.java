/*
 * Room's concrete implementation of AppDatabase. It creates, checks and clears five tables
 * (MyGames, NextDraw, DrawResult, BallsFrequency and DbInfo) and hands out one shared DrawDaoImpl.
 * When the file opens, Room compares the stored identity hash with the expected one and uses
 * onValidateSchema to compare each table's actual shape against the expected shape. onOpen then
 * keeps the connection and starts the invalidation tracker, which watches the same five tables so
 * that observers hear about writes. The schema is version 1, with no migrations, auto migrations
 * or type converters.
 */
package com.obtemex.lotteryusa.database;

import android.content.Context;

import androidx.room.InvalidationTracker;

import app.lottery.db.DrawDao;
import app.lottery.db.DrawDaoImpl;

import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO. It is volatile so that a thread seeing it non-null also sees it fully built, which
  // the unlocked first check in gameDao relies on.
  public volatile DrawDaoImpl _drawDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. The two hash strings passed at the end are the expected
    // identity hash and the legacy hash, and here they are the same value.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Each NOT NULL column here must appear with notNull true in onValidateSchema. For
        // example, drawNumber is nullable in MyGames but NOT NULL in NextDraw and DrawResult.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MyGames` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameName` TEXT, `drawNumber` INTEGER, `drawDate` TEXT, `ballsChosenList` TEXT, `plusBallChosen` INTEGER NOT NULL, `multiplierChosen` INTEGER NOT NULL, `ballsResultList` TEXT, `plusBallFromResult` INTEGER NOT NULL, `multiplierFromResult` INTEGER NOT NULL, `resultStatus` TEXT, `rightBallsQtn` INTEGER NOT NULL, `wrongBallsQtn` INTEGER NOT NULL, `howMuchDidIWin` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `NextDraw` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameName` TEXT, `drawDate` TEXT, `drawNumber` INTEGER NOT NULL, `drawJackpot` TEXT, `drawJackpotCash` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DrawResult` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameName` TEXT, `drawDate` TEXT, `drawNumber` INTEGER NOT NULL, `multiplier` INTEGER NOT NULL, `plusBall` INTEGER NOT NULL, `ballsList` TEXT, `drawJackpot` TEXT, `winners` INTEGER NOT NULL, `nextDrawJackpot` TEXT, `accumulated` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BallsFrequency` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameName` TEXT, `ball` INTEGER NOT NULL, `frequency` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DbInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tableName` TEXT, `gameName` TEXT, `expirationDate` REAL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash is written under a fixed id with INSERT OR REPLACE, so the table keeps
        // a single row however often this runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4400ffbcee8a0651deb419a760a34a8e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the five entity tables and leaves room_master_table in place.
        db.execSQL("DROP TABLE IF EXISTS `MyGames`");
        db.execSQL("DROP TABLE IF EXISTS `NextDraw`");
        db.execSQL("DROP TABLE IF EXISTS `DrawResult`");
        db.execSQL("DROP TABLE IF EXISTS `BallsFrequency`");
        db.execSQL("DROP TABLE IF EXISTS `DbInfo`");
      }

      // No extra work on first creation; the tables come from createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeps the open connection for the base class, then starts the tracker from
        // createInvalidationTracker on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacity 14 matches the 14 columns put in below. Each Column takes a name, a type, a
        // notNull flag and a primary key position; id has position 1 as the only key column, and
        // every other column has 0.
        final HashMap<String, TableInfo.Column> _columnsMyGames = new HashMap<String, TableInfo.Column>(14);
        _columnsMyGames.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGames.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGames.put("drawNumber", new TableInfo.Column("drawNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGames.put("drawDate", new TableInfo.Column("drawDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGames.put("ballsChosenList", new TableInfo.Column("ballsChosenList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGames.put("plusBallChosen", new TableInfo.Column("plusBallChosen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGames.put("multiplierChosen", new TableInfo.Column("multiplierChosen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGames.put("ballsResultList", new TableInfo.Column("ballsResultList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGames.put("plusBallFromResult", new TableInfo.Column("plusBallFromResult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGames.put("multiplierFromResult", new TableInfo.Column("multiplierFromResult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGames.put("resultStatus", new TableInfo.Column("resultStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGames.put("rightBallsQtn", new TableInfo.Column("rightBallsQtn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGames.put("wrongBallsQtn", new TableInfo.Column("wrongBallsQtn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyGames.put("howMuchDidIWin", new TableInfo.Column("howMuchDidIWin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyGames = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyGames = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyGames = new TableInfo("MyGames", _columnsMyGames, _foreignKeysMyGames, _indicesMyGames);
        // TableInfo.read builds the same kind of description from the live table, so equals
        // compares columns, foreign keys and indices. The expected key and index sets are empty
        // here.
        final TableInfo _existingMyGames = TableInfo.read(db, "MyGames");
        if (! _infoMyGames.equals(_existingMyGames)) {
          // A mismatch returns immediately, so later tables are not checked. The message lists
          // expected and found, and RoomOpenHelper fails the open with it.
          return new RoomOpenHelper.ValidationResult(false, "MyGames(com.obtemex.lotteryusa.database.MyGames).\n"
                  + " Expected:\n" + _infoMyGames + "\n"
                  + " Found:\n" + _existingMyGames);
        }
        final HashMap<String, TableInfo.Column> _columnsNextDraw = new HashMap<String, TableInfo.Column>(6);
        _columnsNextDraw.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNextDraw.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNextDraw.put("drawDate", new TableInfo.Column("drawDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNextDraw.put("drawNumber", new TableInfo.Column("drawNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNextDraw.put("drawJackpot", new TableInfo.Column("drawJackpot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNextDraw.put("drawJackpotCash", new TableInfo.Column("drawJackpotCash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNextDraw = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNextDraw = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNextDraw = new TableInfo("NextDraw", _columnsNextDraw, _foreignKeysNextDraw, _indicesNextDraw);
        final TableInfo _existingNextDraw = TableInfo.read(db, "NextDraw");
        if (! _infoNextDraw.equals(_existingNextDraw)) {
          return new RoomOpenHelper.ValidationResult(false, "NextDraw(com.obtemex.lotteryusa.database.NextDraw).\n"
                  + " Expected:\n" + _infoNextDraw + "\n"
                  + " Found:\n" + _existingNextDraw);
        }
        // Capacity 11 matches 11 columns. Among the INTEGER columns, accumulated is the only
        // nullable one; drawNumber, multiplier, plusBall and winners are all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDrawResult = new HashMap<String, TableInfo.Column>(11);
        _columnsDrawResult.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawResult.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawResult.put("drawDate", new TableInfo.Column("drawDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawResult.put("drawNumber", new TableInfo.Column("drawNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawResult.put("multiplier", new TableInfo.Column("multiplier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawResult.put("plusBall", new TableInfo.Column("plusBall", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawResult.put("ballsList", new TableInfo.Column("ballsList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawResult.put("drawJackpot", new TableInfo.Column("drawJackpot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawResult.put("winners", new TableInfo.Column("winners", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawResult.put("nextDrawJackpot", new TableInfo.Column("nextDrawJackpot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrawResult.put("accumulated", new TableInfo.Column("accumulated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrawResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrawResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrawResult = new TableInfo("DrawResult", _columnsDrawResult, _foreignKeysDrawResult, _indicesDrawResult);
        final TableInfo _existingDrawResult = TableInfo.read(db, "DrawResult");
        if (! _infoDrawResult.equals(_existingDrawResult)) {
          return new RoomOpenHelper.ValidationResult(false, "DrawResult(com.obtemex.lotteryusa.database.DrawResult).\n"
                  + " Expected:\n" + _infoDrawResult + "\n"
                  + " Found:\n" + _existingDrawResult);
        }
        final HashMap<String, TableInfo.Column> _columnsBallsFrequency = new HashMap<String, TableInfo.Column>(4);
        _columnsBallsFrequency.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallsFrequency.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallsFrequency.put("ball", new TableInfo.Column("ball", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBallsFrequency.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBallsFrequency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBallsFrequency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBallsFrequency = new TableInfo("BallsFrequency", _columnsBallsFrequency, _foreignKeysBallsFrequency, _indicesBallsFrequency);
        final TableInfo _existingBallsFrequency = TableInfo.read(db, "BallsFrequency");
        if (! _infoBallsFrequency.equals(_existingBallsFrequency)) {
          return new RoomOpenHelper.ValidationResult(false, "BallsFrequency(com.obtemex.lotteryusa.database.BallsFrequency).\n"
                  + " Expected:\n" + _infoBallsFrequency + "\n"
                  + " Found:\n" + _existingBallsFrequency);
        }
        final HashMap<String, TableInfo.Column> _columnsDbInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsDbInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbInfo.put("tableName", new TableInfo.Column("tableName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbInfo.put("gameName", new TableInfo.Column("gameName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // expirationDate is stored as a nullable REAL; nothing here interprets its value.
        _columnsDbInfo.put("expirationDate", new TableInfo.Column("expirationDate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbInfo = new TableInfo("DbInfo", _columnsDbInfo, _foreignKeysDbInfo, _indicesDbInfo);
        final TableInfo _existingDbInfo = TableInfo.read(db, "DbInfo");
        if (! _infoDbInfo.equals(_existingDbInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "DbInfo(com.obtemex.lotteryusa.database.DbInfo).\n"
                  + " Expected:\n" + _infoDbInfo + "\n"
                  + " Found:\n" + _existingDbInfo);
        }
        // Reached only when all five tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4400ffbcee8a0651deb419a760a34a8e", "4400ffbcee8a0651deb419a760a34a8e");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // Checked after the callback is built but before the helper, so a missing context fails before
    // any file is opened.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Uses whichever open helper factory the configuration carries. The name given to Room's
    // builder, AppDatabaseProvider.NAME in GameActivity, becomes the database name.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables and no views, so only the five named
    // tables are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MyGames","NextDraw","DrawResult","BallsFrequency","DbInfo");
  }

  @Override
  public final void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries; the builder in
    // GameActivity does not.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    // All five deletes share one transaction. If one throws, endTransaction runs without
    // setTransactionSuccessful, so none of the deletes are kept.
    beginTransaction();
    try {
      // DELETE keeps the tables and leaves SQLite's AUTOINCREMENT counters untouched. So if
      // MyGames once held ids up to 7, the first row inserted after clearing gets id 8.
      _db.execSQL("DELETE FROM `MyGames`");
      _db.execSQL("DELETE FROM `NextDraw`");
      _db.execSQL("DELETE FROM `DrawResult`");
      _db.execSQL("DELETE FROM `BallsFrequency`");
      _db.execSQL("DELETE FROM `DbInfo`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // DrawDao needs no type converters, hence the empty list.
    _typeConvertersMap.put(DrawDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto migration specs and no auto migrations; at version 1 there is no earlier
    // schema to migrate from.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final DrawDao gameDao() {
    // Fast path with no lock once the DAO has been built.
    if (_drawDao != null) {
      return _drawDao;
    } else {
      // The second check under the lock stops two threads that both saw null from each creating a
      // DrawDaoImpl, so one database object hands out one DAO.
      synchronized(this) {
        if(_drawDao == null) {
          _drawDao = new DrawDaoImpl(this);
        }
        return _drawDao;
      }
    }
  }
}
