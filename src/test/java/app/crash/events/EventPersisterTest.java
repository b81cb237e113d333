/*
 * Exercises EventPersister over an EventStore rooted in a temporary folder. The tests cover
 * persisting events into a session directory under a cap on kept events, listing event files and
 * session ids in their fixed orders, and the UTF-8 round trip of the static readFile and
 * writeFile. Each test builds its own store and persister, so no state carries from one test to
 * the next.
 */
package app.crash.events;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.crash.model.CrashReport;
import app.crash.settings.FixedSettingsProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventPersisterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The index is zero-padded to ten digits, so sorting the names sorts the events by index; an
     * excluded event's name also ends in an underscore, for example name(2, true) gives
     * event0000000002_.
     */
    private static String name(int i, boolean excluded) {
        return String.format("event%010d", i) + (excluded ? "_" : "");
    }

    /**
     * Each file is reduced to its parent folder and name, so the listing order can be compared
     * without the temporary root path.
     */
    private static List<String> names(List<File> files) {
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getParentFile().getName() + "/" + file.getName());
        }
        return names;
    }

    @Test
    public void persistEventKeepsNewestCompleteEventsAndEveryExcludedOne() throws Exception {
        EventStore store = new EventStore(tmp.getRoot());
        EventPersister persister = new EventPersister(store, new FixedSettingsProvider());
        // 18 complete events (0..19 without 2 and 19) and two excluded from the limit of 15.
        for (int i = 0; i < 20; i++) {
            persister.persistEvent(new CrashReport.Session.Event(1000 + i, "crash", "é" + i), "s1", i == 2 || i == 19);
        }
        List<String> expected = new ArrayList<>();
        expected.add(name(2, true));
        // Of the 18 counted events, only the 15 newest, 4 through 18, survive; the oldest three,
        // 0, 1 and 3, are trimmed, while both excluded events stay.
        for (int i = 4; i <= 18; i++) {
            expected.add(name(i, false));
        }
        expected.add(name(19, true));
        String[] kept = store.getSessionDir("s1").list();
        Arrays.sort(kept);
        assertEquals(expected, Arrays.asList(kept));
        // The stored file is JSON holding timestamp, type and log; the accented log text shows
        // that the file is written and read back as UTF-8.
        assertEquals("{\"timestamp\":1018,\"type\":\"crash\",\"log\":\"é18\"}",
                EventPersister.readFile(store.getSessionFile("s1", name(18, false))));
    }

    @Test
    public void listsPrimaryAndSecondaryNewestFirstThenDeferredAndSessionsDescending() throws Exception {
        EventStore store = new EventStore(tmp.getRoot());
        EventPersister persister = new EventPersister(store, new FixedSettingsProvider());
        for (String path : new String[] {"primary/event1", "secondary/event2", "primary/event3",
                "deferred/event4", "deferred/event0"}) {
            EventPersister.writeFile(new File(tmp.getRoot(), path), "");
        }
        // Primary and secondary files come merged, newest first by name (event3, event2, event1),
        // and the deferred files follow, also newest first.
        assertEquals(Arrays.asList("primary/event3", "secondary/event2", "primary/event1",
                "deferred/event4", "deferred/event0"), names(persister.listAllEventFiles()));
        store.getSessionDir("b");
        store.getSessionDir("c");
        store.getSessionDir("a");
        // Session ids are listed in descending name order, not creation order: they are created as
        // b, c, a and listed as c, b, a.
        assertArrayEquals(new String[] {"c", "b", "a"}, persister.listSessionIds().toArray());
    }

    @Test
    public void readFileAndWriteFileKeepUtf8AcrossBufferEdges() throws Exception {
        // A one-byte lead followed by 5000 pairs of a two-byte and a three-byte character gives
        // 25001 bytes of UTF-8, so edges of any chunked read are likely to fall inside a
        // character.
        StringBuilder text = new StringBuilder("a");
        for (int i = 0; i < 5000; i++) {
            text.append("é€");
        }
        File file = tmp.newFile();
        EventPersister.writeFile(file, text.toString());
        assertEquals(text.toString(), EventPersister.readFile(file));
    }
}
