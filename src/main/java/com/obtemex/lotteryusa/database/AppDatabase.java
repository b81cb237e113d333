package com.obtemex.lotteryusa.database;

import app.lottery.db.DrawDao;

import roomdb.RoomDatabase;

/**
 * Room database that exposes a single DrawDao through gameDao.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract DrawDao gameDao();
}
