package p5;

import android.util.JsonWriter;

import o5.a0_2;

/**
 * The JSON form of report events.
 */
public final class a_2 {
    /** Writes an event as {"timestamp":…,"type":…,"log":…}. */
    public static final z5.d a = (obj, writer) -> {
        a0_2.e_2.d event = (a0_2.e_2.d) obj;
        JsonWriter jsonWriter = new JsonWriter(writer);
        jsonWriter.beginObject();
        jsonWriter.name("timestamp").value(event.timestamp);
        jsonWriter.name("type").value(event.type);
        jsonWriter.name("log").value(event.log);
        jsonWriter.endObject();
        jsonWriter.flush();
    };
}
