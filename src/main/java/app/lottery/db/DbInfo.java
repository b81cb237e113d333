package app.lottery.db;

/**
 * When the stored rows of one table and game expire: a row of the DbInfo table.
 */
public class DbInfo {
    public Integer id;
    public String tableName;
    public String gameName;
    public Double expirationDate;
}
