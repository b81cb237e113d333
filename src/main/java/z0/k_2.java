package z0;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import d1.e_2;

/**
 * Room's EntityInsertionAdapter under its shrunk name: c() is the SQL, e() binds one entity,
 * f() inserts an array, and a()/d() take and hand back the shared statement.
 */
public abstract class k_2 extends EntityInsertionAdapter<Object> {
    public k_2(p_2 database) {
        super(database);
    }

    public abstract String c();

    public abstract void e(e_2 statement, Object entity);

    @Override
    protected final String createQuery() {
        return c();
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        e(new e_2(statement), entity);
    }

    public final void f(Object[] entities) {
        insert(entities);
    }

    public final e_2 a() {
        return new e_2(acquire());
    }

    public final void d(e_2 statement) {
        release(statement.statement);
    }
}
