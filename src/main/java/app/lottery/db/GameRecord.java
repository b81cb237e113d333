/*
 * Holds a saved game's chosen balls, plus ball and multiplier, and later its draw's result and
 * tallies.
 */
package app.lottery.db;

/**
 * One saved game: a row of the MyGames table.
 */
public class GameRecord {
    /**
     * A primitive int, unlike the Integer ids of the other rows, so an unset id reads 0.
     */
    public int id;
    public String gameName;
    public Integer drawNumber;
    public String drawDate;
    public String ballsChosenList;
    public int plusBallChosen;
    public int multiplierChosen;
    public String ballsResultList;
    public int plusBallFromResult;
    public int multiplierFromResult;
    public String resultStatus;
    public int rightBallsQtn;
    public int wrongBallsQtn;
    public int howMuchDidIWin;
}
