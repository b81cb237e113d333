package transport.backend;

import android.content.Context;

import clock.Clock;

/**
 * Keeps events waiting to be sent; made by EventStoreProvider with the wall and monotonic clocks.
 */
public final class SqliteEventStore {
    public final Context context;
    public final Clock wallClock;
    public final Clock monotonicClock;

    public SqliteEventStore(Context context, Clock wallClock, Clock monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
