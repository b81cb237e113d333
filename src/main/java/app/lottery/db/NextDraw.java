package app.lottery.db;

/**
 * The coming draw of a game: a row of the NextDraw table.
 */
public class NextDraw {
    public Integer id;
    public String gameName;
    public String drawDate;
    public int drawNumber;
    public String drawJackpot;
    public String drawJackpotCash;
}
