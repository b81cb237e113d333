/*
 * Accepts file names that start with "event" unless they end in "_": "event0000000003" passes,
 * "event0000000003_" is rejected.
 */
package app.crash.events;

import java.io.File;
import java.io.FilenameFilter;

public final class CompleteEventFileFilter implements FilenameFilter {
    public static final CompleteEventFileFilter instance = new CompleteEventFileFilter();

    @Override // java.io.FilenameFilter
    public final boolean accept(File dir, String name) {
        return name.startsWith("event") && !name.endsWith("_");
    }
}
