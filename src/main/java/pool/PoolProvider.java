package pool;

/**
 * A pool of up to maxPoolSize reusable objects. DependencyGraph's own graph makes one and draws
 * nothing from it; the second number is kept as given.
 */
public final class PoolProvider<T> {
    public final Object[] pool;
    public final int kind;

    public PoolProvider(int maxPoolSize, int kind) {
        this.pool = new Object[maxPoolSize];
        this.kind = kind;
    }
}
