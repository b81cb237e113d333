package com.obtemex.lotteryusa.database;

import app.lottery.db.DrawDao;

import z0.p_2;

/**
 * Room database that exposes a single DrawDao through gameDao.
 */
public abstract class AppDatabase extends p_2 {
    public abstract DrawDao gameDao();
}
