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

import o5.a0_2;

import sorting.FileOrder;

import t5.g_2;

public final class EventPersister {
    public static final FileNameDescComparator DESC_NAME_ORDER;
    public static final EventFileFilter EVENT_FILTER;
    public static final int MAX_EVENTS = 15;
    public static final p5.a_2 encoder;
    public final AtomicInteger sequence = new AtomicInteger(0);
    public final g_2 settingsSource;
    public final EventStore store;
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    static {
        encoder = new p5.a_2();
        DESC_NAME_ORDER = FileNameDescComparator.instance;
        EVENT_FILTER = EventFileFilter.instance;
    }

    public EventPersister(EventStore eventStore, g_2 settingsProvider) {
        this.store = eventStore;
        this.settingsSource = settingsProvider;
    }

    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            while (true) {
                int read = fileInputStream.read(buffer);
                // The loop stops at the first read that returns 0 or less; -1 marks end of stream.
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } finally {
            fileInputStream.close();
        }
        // Bytes are decoded only after the whole file is read, so a multi-byte UTF-8 character
        // split across two 8192-byte reads stays intact.
        return new String(byteArrayOutputStream.toByteArray(), UTF_8);
    }

    public static void writeFile(File file, String str) throws IOException {
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF_8);
        try {
            outputStreamWriter.write(str);
        } finally {
            outputStreamWriter.close();
        }
    }

    public final void deleteFiles(List<File> list) {
        for (File file : list) {
            file.delete();
        }
    }

    public final List<File> listAllEventFiles() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.store.listPrimaryFiles());
        arrayList.addAll(this.store.listSecondaryFiles());
        FileNameDescComparator fileNameDescComparator = DESC_NAME_ORDER;
        // Primary and secondary files are sorted together. Deferred files are sorted on their own
        // and always come after both.
        Collections.sort(arrayList, fileNameDescComparator);
        List<File> deferredFiles = this.store.listDeferredFiles();
        Collections.sort(deferredFiles, fileNameDescComparator);
        arrayList.addAll(deferredFiles);
        return arrayList;
    }

    public final SortedSet<String> listSessionIds() {
        return new TreeSet(EventStore.toList(this.store.sessionsDir.list())).descendingSet();
    }

    /**
     * Writes the event as JSON into the session directory, then deletes complete event files in
     * that session until at most maxEvents remain.
     */
    public final void persistEvent(a0_2.e_2.d event, String sessionId, boolean excludeFromLimit) {
        int maxEvents = ((t5.d) this.settingsSource).b().a.a;
        z5.d eventEncoder = p5.a_2.a;
        StringWriter stringWriter = new StringWriter();
        try {
            eventEncoder.a(event, stringWriter);
        } catch (IOException unused) {
        }
        String json = stringWriter.toString();
        int andIncrement = this.sequence.getAndIncrement();
        // Zero-padding to 10 digits keeps name order equal to number order: 7 becomes "0000000007"
        // and sorts before "0000000012".
        String format = String.format(Locale.US, "%010d", Integer.valueOf(andIncrement));
        // A trailing "_" keeps the file out of the count that gets trimmed below.
        String fileName = "event" + format + (excludeFromLimit ? "_" : "");
        try {
            writeFile(this.store.getSessionFile(sessionId, fileName), json);
        } catch (IOException e) {
            // A failed write is only logged; trimming below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        EventStore eventStore = this.store;
        CompleteEventFileFilter completeEventFileFilter = CompleteEventFileFilter.instance;
        List<File> eventFiles = EventStore.toList(eventStore.getSessionDir(sessionId).listFiles(completeEventFileFilter));
        // Files earliest in TRIM_ORDER are deleted first. For example, 18 files with a limit of 15
        // lose the first 3.
        Collections.sort(eventFiles, FileOrder.TRIM_ORDER);
        int size = eventFiles.size();
        for (File file : eventFiles) {
            if (size <= maxEvents) {
                return;
            }
            EventStore.deleteFile(file);
            size--;
        }
    }
}
