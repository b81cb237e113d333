/*
 * Turns crash report events into JSON objects written straight to a caller's Writer.
 */
package app.crash.serialization;

import android.util.JsonWriter;

import app.crash.model.CrashReport;

/**
 * The JSON form of report events.
 */
public final class CrashReportJson {
    /** Writes an event as {"timestamp":…,"type":…,"log":…}. */
    public static final ObjectEncoder EVENT_ENCODER = (obj, writer) -> {
        CrashReport.Session.Event event = (CrashReport.Session.Event) obj;
        // Each call wraps the caller's writer in a new JsonWriter and flushes it without closing
        // it, so the caller keeps the writer open. A null log is written as JSON null.
        JsonWriter jsonWriter = new JsonWriter(writer);
        jsonWriter.beginObject();
        jsonWriter.name("timestamp").value(event.timestamp);
        jsonWriter.name("type").value(event.type);
        jsonWriter.name("log").value(event.log);
        jsonWriter.endObject();
        jsonWriter.flush();
    };
}
