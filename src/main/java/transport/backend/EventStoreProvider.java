/*
 * Provider that builds a new SqliteEventStore on each get from the Context provider passed in and
 * two fixed clocks, the system wall-clock holder and the monotonic clock holder.
 */
package transport.backend;

import android.content.Context;

import clock.Clock;
import clock.MonotonicClockModule;
import clock.SystemClockModule;
import javax.inject.Provider;

public final class EventStoreProvider implements Provider {
  public final Provider<Context> contextProvider;
  public final Provider<Clock> clockProvider;
  public final Provider<Clock> monotonicClockProvider;

  /**
   * Only the Context source is passed in; both clocks are always the shared holder instances.
   */
  public EventStoreProvider(final Provider contextProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = SystemClockModule.SystemClockHolder.INSTANCE;
    this.monotonicClockProvider = MonotonicClockModule.MonotonicClockHolder.INSTANCE;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    Clock wallClock = clockProvider.get();
    Clock monotonicClock = monotonicClockProvider.get();
    return new SqliteEventStore(context, wallClock, monotonicClock);
  }
}
