/*
 * Hands out one shared Clock that reads System.currentTimeMillis, which follows the wall clock and
 * jumps when the device time is changed.
 */
package clock;

import javax.inject.Provider;

/**
 * The wall clock: milliseconds since the epoch.
 */
public final class SystemClockModule {

    public static final class SystemClockHolder implements Provider<Clock> {
        public static final SystemClockHolder INSTANCE = new SystemClockHolder();
        private static final Clock CLOCK = System::currentTimeMillis;

        @Override
        public Clock get() {
            return CLOCK;
        }
    }
}
