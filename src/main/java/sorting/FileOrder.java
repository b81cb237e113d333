package sorting;

import java.io.File;
import java.util.Comparator;

/**
 * Orders of event files.
 */
public final class FileOrder {
    // Event names carry a zero-padded sequence number, so name order is age order: oldest first.
    public static final Comparator<File> TRIM_ORDER = (first, second) -> first.getName().compareTo(second.getName());
}
