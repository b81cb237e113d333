package d1;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * SQLite's SupportSQLiteStatement under its shrunk name: hands each call on to the statement.
 */
public final class e_2 {
    public final SupportSQLiteStatement statement;

    public e_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public final void A(int index) {
        statement.bindNull(index);
    }

    public final void n(int index, String value) {
        statement.bindString(index, value);
    }

    public final void o(int index, long value) {
        statement.bindLong(index, value);
    }

    public final void B(int index, double value) {
        statement.bindDouble(index, value);
    }

    public final int r() {
        return statement.executeUpdateDelete();
    }
}
