/*
 * Tests two backend pieces: how BackendResponseValue compares, hashes and prints, and how the
 * sender and store providers build their objects. The providers call their suppliers each time
 * get() runs, so a context swapped between calls reaches only the objects built afterwards. Each
 * sender gets its own new event store, while both clocks come from shared holders.
 */
package transport.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.ContextWrapper;

import clock.MonotonicClockModule;
import clock.SystemClockModule;

import org.junit.Test;

public class BackendTest {

    @Test
    public void responseValueEqualityHashAndText() {
        // The wait value differs from 2L only above bit 31, so the inequality check proves the
        // whole long takes part in equality.
        BackendResponseValue ok = new BackendResponseValue(1, 0x100000002L);
        assertEquals(ok, new BackendResponseValue(1, 0x100000002L));
        assertEquals(ok.hashCode(), new BackendResponseValue(1, 0x100000002L).hashCode());
        assertNotEquals(ok, new BackendResponseValue(2, 0x100000002L));
        assertNotEquals(ok, new BackendResponseValue(1, 2L));
        // The status code prints by name, with 4 shown as INVALID_PAYLOAD.
        assertEquals("BackendResponse{status=INVALID_PAYLOAD, nextRequestWaitMillis=7}",
                new BackendResponseValue(4, 7).toString());
        // Status code 0 is rejected at construction with NullPointerException.
        assertThrows(NullPointerException.class, () -> new BackendResponseValue(0, 7));
    }

    @Test
    public void providersBuildNewObjectsFromWhatTheirProvidersGiveNow() {
        // A one-element array lets the lambdas read whichever context it holds when a provider
        // runs.
        Context[] context = {new ContextWrapper(null)};
        EventStoreProvider storeProvider = new EventStoreProvider(() -> context[0]);
        BackendSenderProvider senderProvider = new BackendSenderProvider(() -> context[0],
                () -> (SqliteEventStore) storeProvider.get());

        BackendSender first = (BackendSender) senderProvider.get();
        context[0] = new ContextWrapper(null);
        BackendSender second = (BackendSender) senderProvider.get();

        assertNotSame(first.context, second.context);
        assertSame(context[0], second.context);
        // The store built inside the second get() also sees the swapped context.
        assertSame(context[0], second.eventStore.context);
        assertNotSame(first.eventStore, second.eventStore);
        // Both clocks are the process-wide holder instances, and the store's wall and monotonic
        // clocks are distinct objects.
        assertSame(SystemClockModule.SystemClockHolder.INSTANCE.get(), second.eventStore.wallClock);
        assertSame(MonotonicClockModule.MonotonicClockHolder.INSTANCE.get(), second.eventStore.monotonicClock);
        assertNotSame(second.eventStore.wallClock, second.eventStore.monotonicClock);
    }
}
