/*
 * Provider that builds a new BackendSender on each get call, taking a Context and a
 * SqliteEventStore from the given providers at that moment.
 */
package transport.backend;

import android.content.Context;

import javax.inject.Provider;

public final class BackendSenderProvider implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<SqliteEventStore> eventStoreProvider;

  public BackendSenderProvider(
      Provider<Context> contextProvider,
      Provider<SqliteEventStore> eventStoreProvider) {    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
  }

  @Override
  public Object get() {
    return
        new BackendSender(contextProvider.get(), eventStoreProvider.get());
  }
}
