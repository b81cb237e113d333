package z0;

import androidx.room.SharedSQLiteStatement;

import d1.e_2;

/**
 * Room's SharedSQLiteStatement under its shrunk name: c() is the SQL, a() takes the shared
 * statement and d() hands it back.
 */
public abstract class t_2 extends SharedSQLiteStatement {
    public t_2(p_2 database) {
        super(database);
    }

    public abstract String c();

    @Override
    protected final String createQuery() {
        return c();
    }

    public final e_2 a() {
        return new e_2(acquire());
    }

    public final void d(e_2 statement) {
        release(statement.statement);
    }
}
