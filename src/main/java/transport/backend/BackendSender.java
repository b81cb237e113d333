package transport.backend;

import android.content.Context;

/**
 * Sends stored events to a backend; made by BackendSenderProvider.
 */
public final class BackendSender {
    public final Context context;
    public final SqliteEventStore eventStore;

    public BackendSender(Context context, SqliteEventStore eventStore) {
        this.context = context;
        this.eventStore = eventStore;
    }
}
