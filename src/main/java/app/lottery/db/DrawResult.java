package app.lottery.db;

/**
 * One past draw of a game: a row of the DrawResult table.
 */
public class DrawResult {
    public Integer id;
    public String gameName;
    public String drawDate;
    public int drawNumber;
    public int multiplier;
    public int plusBall;
    public String ballsList;
    public String drawJackpot;
    public int winners;
    public String nextDrawJackpot;
    public Boolean accumulated;
}
