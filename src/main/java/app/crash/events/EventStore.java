package app.crash.events;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The folders under one root: a folder per open session holding its event files, and the
 * primary, secondary and deferred folders of finished reports.
 */
public final class EventStore {
    public final File sessionsDir;
    public final File primaryDir;
    public final File secondaryDir;
    public final File deferredDir;

    public EventStore(File root) {
        this.sessionsDir = makeDir(new File(root, "sessions"));
        this.primaryDir = makeDir(new File(root, "primary"));
        this.secondaryDir = makeDir(new File(root, "secondary"));
        this.deferredDir = makeDir(new File(root, "deferred"));
    }

    private static File makeDir(File dir) {
        dir.mkdirs();
        return dir;
    }

    /** An array as a list that can be sorted; a null array (a folder that can't be read) gives an empty list. */
    public static <T> List<T> toList(T[] array) {
        return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /** The session's folder, made when it does not exist yet. */
    public File getSessionDir(String sessionId) {
        return makeDir(new File(this.sessionsDir, sessionId));
    }

    public File getSessionFile(String sessionId, String fileName) {
        return new File(getSessionDir(sessionId), fileName);
    }

    public List<File> listPrimaryFiles() {
        return toList(this.primaryDir.listFiles());
    }

    public List<File> listSecondaryFiles() {
        return toList(this.secondaryDir.listFiles());
    }

    public List<File> listDeferredFiles() {
        return toList(this.deferredDir.listFiles());
    }
}
