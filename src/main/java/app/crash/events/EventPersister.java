/*
 * Writes crash events as JSON files in per-session directories and keeps each directory within a
 * limit taken from settings. persistEvent encodes the event, names the file from a per-instance
 * counter, writes it through writeFile, and then deletes surplus complete event files. readFile
 * and writeFile do the UTF-8 file I/O. listAllEventFiles and listSessionIds collect stored files
 * and session names from the EventStore in descending name order.
 */
package app.crash.events;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import app.crash.model.CrashReport;
import app.crash.serialization.CrashReportJson;
import app.crash.settings.SettingsProvider;

import sorting.FileOrder;

public final class EventPersister {
    public static final FileNameDescComparator DESC_NAME_ORDER;
    public static final EventFileFilter EVENT_FILTER;
    public static final int MAX_EVENTS = 15;
    public static final CrashReportJson encoder;
    /**
     * Per-instance counter that starts at 0. getAndIncrement gives each persistEvent call on this
     * instance a distinct number, even across threads.
     */
    public final AtomicInteger sequence = new AtomicInteger(0);
    public final SettingsProvider settingsSource;
    public final EventStore store;
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    static {
        encoder = new CrashReportJson();
        DESC_NAME_ORDER = FileNameDescComparator.instance;
        EVENT_FILTER = EventFileFilter.instance;
    }

    public EventPersister(EventStore store, SettingsProvider settingsSource) {
        this.store = store;
        this.settingsSource = settingsSource;
    }

    /**
     * Reads the whole file in 8192-byte chunks until read reports the end of the stream, then
     * decodes all the bytes at once as UTF-8, so a multi-byte character split across two chunks
     * still decodes correctly.
     */
    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FileInputStream input = new FileInputStream(file);
        try {
            while (true) {
                int read = input.read(buffer);
                if (read <= 0) {
                    break;
                }
                bytes.write(buffer, 0, read);
            }
        } finally {
            input.close();
        }
        return new String(bytes.toByteArray(), UTF_8);
    }

    /**
     * FileOutputStream opened without append truncates an existing file. Closing the writer
     * flushes the encoded text, and the close runs even if write throws.
     */
    public static void writeFile(File file, String text) throws IOException {
        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8);
        try {
            writer.write(text);
        } finally {
            writer.close();
        }
    }

    /**
     * The result of delete is ignored, so a file that cannot be removed stays without any error.
     */
    public final void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Primary and secondary files are merged and sorted together, highest name first. Deferred
     * files are sorted on their own and appended, so they always come after both groups whatever
     * their names.
     */
    public final List<File> listAllEventFiles() {
        ArrayList files = new ArrayList();
        files.addAll(this.store.listPrimaryFiles());
        files.addAll(this.store.listSecondaryFiles());
        Collections.sort(files, DESC_NAME_ORDER);
        List<File> deferredFiles = this.store.listDeferredFiles();
        Collections.sort(deferredFiles, DESC_NAME_ORDER);
        files.addAll(deferredFiles);
        return files;
    }

    public final SortedSet<String> listSessionIds() {
        // The TreeSet drops duplicate names, and descendingSet yields them from highest to lowest.
        return new TreeSet(EventStore.toList(this.store.sessionsDir.list())).descendingSet();
    }

    public final void persistEvent(CrashReport.Session.Event event, String sessionId, boolean excludeFromLimit) {
        // The limit is read from the current settings on every call, not from MAX_EVENTS.
        int maxEvents = this.settingsSource.getSettings().sessionData.maxEvents;
        StringWriter stringWriter = new StringWriter();
        try {
            CrashReportJson.EVENT_ENCODER.encode(event, stringWriter);
        } catch (IOException unused) {
        }
        String json = stringWriter.toString();
        int sequenceNumber = this.sequence.getAndIncrement();
        // Padding to ten digits makes name order match numeric order: sequence 7 becomes
        // "event0000000007", which sorts before "event0000000012". Ten digits cover every
        // non-negative int.
        String paddedNumber = String.format(Locale.US, "%010d", sequenceNumber);
        // A trailing "_" keeps the file out of the count that gets trimmed below.
        String fileName = "event" + paddedNumber + (excludeFromLimit ? "_" : "");
        try {
            writeFile(this.store.getSessionFile(sessionId, fileName), json);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        // Only files that pass CompleteEventFileFilter are counted and can be deleted.
        List<File> eventFiles = EventStore.toList(this.store.getSessionDir(sessionId).listFiles(CompleteEventFileFilter.instance));
        Collections.sort(eventFiles, FileOrder.TRIM_ORDER);
        int size = eventFiles.size();
        // Files are deleted from the front of TRIM_ORDER until the count falls to maxEvents. With
        // 18 files and a limit of 15, the first three are removed.
        for (File file : eventFiles) {
            if (size <= maxEvents) {
                return;
            }
            EventStore.deleteFile(file);
            size--;
        }
    }
}
