/*
 * Accepts every file name that starts with "event", including names ending in "_", which
 * CompleteEventFileFilter rejects.
 */
package app.crash.events;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    public static final EventFileFilter instance = new EventFileFilter();

    @Override // java.io.FilenameFilter
    public final boolean accept(File dir, String name) {
        return name.startsWith("event");
    }
}
