/*
 * Reads and writes the game tables: draw results and next draws per game, saved games with their
 * results, and expiry dates per table and game.
 */
package app.lottery.db;

import java.util.List;

/**
 * Queries and updates of the game tables; DrawDaoImpl runs them.
 */
public interface DrawDao {
    double getExpirationDate(String tableName, String gameName);

    NextDraw getNextDraw(String gameName);

    void updateMyGameResult(Integer id, String ballsResultList, int plusBallFromResult, int multiplierFromResult,
                            String resultStatus, int rightBallsQtn, int wrongBallsQtn, int howMuchDidIWin);

    void deleteDrawResults(String gameName);

    void deleteMyGame(GameRecord game);

    void insertDrawResults(DrawResult... results);

    void insertNextDraw(NextDraw... nextDraws);

    List<DrawResult> getDrawResults(String gameName);

    void insertMyGames(GameRecord... games);

    /**
     * Returns a raw List, so callers must cast its elements themselves.
     */
    List getMyGamesByDraw(String gameName, Integer drawNumber);

    DbInfo getDbInfo(String tableName, String gameName);

    List<GameRecord> getMyGames(String gameName);

    /**
     * The date is a double, matching DbInfo.expirationDate and getExpirationDate.
     */
    void updateExpirationDate(String tableName, String gameName, double expirationDate);

    void updateMyGameDate(Integer id, String drawDate);

    DrawResult getDrawResult(String gameName, Integer drawNumber);

    void insertDbInfo(DbInfo... infos);

    /**
     * Takes no game name, unlike deleteDrawResults, so every game's next draw is removed at once.
     */
    void deleteNextDraw();
}
