/*
 * Hands out one shared Clock that reads SystemClock.elapsedRealtime, which wall-clock changes do
 * not move, so differences between readings are true intervals.
 */
package clock;

import android.os.SystemClock;

import javax.inject.Provider;

/**
 * The monotonic clock: milliseconds since boot, deep sleep included.
 */
public final class MonotonicClockModule {

    public static final class MonotonicClockHolder implements Provider<Clock> {
        public static final MonotonicClockHolder INSTANCE = new MonotonicClockHolder();
        /**
         * Built once, so every get returns the same instance.
         */
        private static final Clock CLOCK = SystemClock::elapsedRealtime;

        @Override
        public Clock get() {
            return CLOCK;
        }
    }
}
