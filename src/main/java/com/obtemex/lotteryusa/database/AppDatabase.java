/*
 * Room database type whose single DAO, DrawDao, is obtained through gameDao.
 */
package com.obtemex.lotteryusa.database;

import app.lottery.db.DrawDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract DrawDao gameDao();
}
