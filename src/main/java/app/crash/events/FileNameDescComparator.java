/*
 * Orders files by name in reverse lexicographic order, so "event0000000002" sorts before
 * "event0000000001". Parent paths play no part.
 */
package app.crash.events;

import java.io.File;
import java.util.Comparator;

public final class FileNameDescComparator implements Comparator<File> {
    public static final FileNameDescComparator instance = new FileNameDescComparator();

    @Override // java.util.Comparator
    public final int compare(File first, File second) {
        return second.getName().compareTo(first.getName());
    }
}
